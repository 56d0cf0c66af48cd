/*
 * Settings screen entry for MEDIA_CONTROL whose availability comes from the static
 * isFeatureSupported check on the MediaControlSupport alias, while mediaControlFeatureManager is
 * resolved from the application's AppComponent when the screen is constructed.
 */
package com.motorola.actions.ui.androidsettings.gestures

import calendar.style.CalendarItemStyle as MediaControlSupport
import app.provider4.AppComponent
import app.settings.screen.SettingsScreenBase
import app.actions.support.AppContextHelper
import app.actions.support.FeatureType

open class AndroidSettingsActivityMediaControl : SettingsScreenBase() {
    val mediaControlFeatureManager = (AppContextHelper.getActionsApplication()
        .getComponent() as AppComponent)
        .mediaControlFeatureManagerProvider.get()

    override fun getFeature(): FeatureType = FeatureType.MEDIA_CONTROL

    override fun isAvailable(): Boolean = MediaControlSupport.isFeatureSupported()
}
