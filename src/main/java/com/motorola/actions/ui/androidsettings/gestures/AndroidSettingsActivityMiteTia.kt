/*
 * Settings screen entry for LIFT_TO_UNLOCK that needs the miteTia feature manager to report ready
 * and DeviceStateUtil to report no restriction; the restriction is only checked once the manager
 * is ready.
 */
package com.motorola.actions.ui.androidsettings.gestures

import app.provider4.AppComponent
import app.settings.screen.SettingsScreenBase
import app.devicestate.DeviceStateUtil
import app.actions.support.AppContextHelper
import app.actions.support.FeatureType

open class AndroidSettingsActivityMiteTia : SettingsScreenBase() {
    val miteTiaFeatureManager = (AppContextHelper.getActionsApplication()
        .getComponent() as AppComponent)
        .miteTiaFeatureManagerProvider.get()

    override fun getFeature(): FeatureType = FeatureType.LIFT_TO_UNLOCK

    override fun isAvailable(): Boolean = miteTiaFeatureManager.isReady() &&
            !DeviceStateUtil.isRestricted();
}
