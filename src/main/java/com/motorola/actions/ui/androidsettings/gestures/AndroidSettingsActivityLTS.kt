/*
 * Settings screen entry for PICKUP_TO_STOP_RINGING that is offered only while the welvaRel feature
 * manager, resolved from the application's AppComponent at construction, reports ready.
 */
package com.motorola.actions.ui.androidsettings.gestures

import app.provider4.AppComponent
import app.settings.screen.SettingsScreenBase
import app.actions.support.AppContextHelper
import app.actions.support.FeatureType

open class AndroidSettingsActivityLTS : SettingsScreenBase() {
    val welvaRelFeatureManager = (AppContextHelper.getActionsApplication()
        .getComponent() as AppComponent)
        .welvaRelFeatureManagerProvider.get()

    override fun getFeature(): FeatureType = FeatureType.PICKUP_TO_STOP_RINGING

    override fun isAvailable(): Boolean = welvaRelFeatureManager.isReady()
}
