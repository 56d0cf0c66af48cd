/*
 * Settings screen entry for FLASH_ON_CHOP that is offered only while the belneTra feature manager,
 * resolved from the application's AppComponent at construction, reports ready.
 */
package com.motorola.actions.ui.androidsettings.gestures

import app.provider4.AppComponent
import app.settings.screen.SettingsScreenBase
import app.actions.support.AppContextHelper
import app.actions.support.FeatureType

class AndroidSettingsActivityFOC : SettingsScreenBase() {
    val belneTraFeatureManager = (AppContextHelper.getActionsApplication()
        .getComponent() as AppComponent)
        .belneTraFeatureManagerProvider.get()

    override fun getFeature(): FeatureType = FeatureType.FLASH_ON_CHOP

    override fun isAvailable(): Boolean = belneTraFeatureManager.isReady()
}
