/*
 * Settings screen entry for TAP_TAP that is available only while the tap-tap feature manager,
 * taken from the application's AppComponent at construction, reports ready.
 */
package com.motorola.actions.ui.androidsettings.gestures

import app.provider4.AppComponent
import app.settings.screen.SettingsScreenBase
import app.actions.support.AppContextHelper
import app.actions.support.FeatureType

class AndroidSettingsActivityTapTap : SettingsScreenBase() {
    val tapTapFeatureManager = (AppContextHelper.getActionsApplication()
        .getComponent() as AppComponent)
        .tapTapFeatureManagerProvider.get()

    override fun getFeature(): FeatureType = FeatureType.TAP_TAP

    override fun isAvailable(): Boolean = tapTapFeatureManager.isReady()
}
