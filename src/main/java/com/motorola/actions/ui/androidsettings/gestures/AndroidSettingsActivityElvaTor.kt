/*
 * Settings screen entry for LOOK_AND_TALK that is available only in the PRC region and while the
 * elvaTor feature manager reports ready; the region check runs first, so isReady is not called
 * outside that region.
 */
package com.motorola.actions.ui.androidsettings.gestures

import app.device.DeviceProperties
import app.provider4.AppComponent
import app.settings.screen.SettingsScreenBase
import app.actions.support.AppContextHelper
import app.actions.support.FeatureType

class AndroidSettingsActivityElvaTor : SettingsScreenBase() {
    val elvaTorFeatureManager = (AppContextHelper.getActionsApplication()
        .getComponent() as AppComponent)
        .elvaTorFeatureManagerProvider.get()

    override fun getFeature(): FeatureType = FeatureType.LOOK_AND_TALK

    override fun isAvailable(): Boolean = DeviceProperties.isPrcRegion() &&
            elvaTorFeatureManager.isReady()
}
