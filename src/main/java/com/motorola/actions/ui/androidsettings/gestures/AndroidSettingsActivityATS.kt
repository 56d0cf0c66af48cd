/*
 * Settings screen entry for APPROACH_TO_SILENCE that is available only while the ats feature
 * manager, taken from the application's AppComponent at construction, reports ready.
 */
package com.motorola.actions.ui.androidsettings.gestures

import app.provider4.AppComponent
import app.settings.screen.SettingsScreenBase
import app.actions.support.AppContextHelper
import app.actions.support.FeatureType

class AndroidSettingsActivityATS : SettingsScreenBase() {
    val atsFeatureManager = (AppContextHelper.getActionsApplication()
        .getComponent() as AppComponent)
        .atsFeatureManagerProvider.get()

    override fun getFeature(): FeatureType = FeatureType.APPROACH_TO_SILENCE

    override fun isAvailable(): Boolean = atsFeatureManager.isReady()
}
