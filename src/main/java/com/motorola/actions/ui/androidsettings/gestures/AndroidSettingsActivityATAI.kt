/*
 * Settings screen entry for APPROACH_TO_AI that is offered only while the lanviNo feature manager,
 * resolved from the application's AppComponent at construction, reports ready.
 */
package com.motorola.actions.ui.androidsettings.gestures

import app.provider4.AppComponent
import app.settings.screen.SettingsScreenBase
import app.actions.support.AppContextHelper
import app.actions.support.FeatureType

class AndroidSettingsActivityATAI : SettingsScreenBase() {
    val lanviNoFeatureManager = (AppContextHelper.getActionsApplication()
        .getComponent() as AppComponent)
        .lanviNoFeatureManagerProvider.get()

    override fun getFeature(): FeatureType = FeatureType.APPROACH_TO_AI

    override fun isAvailable(): Boolean = lanviNoFeatureManager.isReady()
}
