/*
 * Settings screen entry for QUICK_CAPTURE whose availability follows
 * FeatureHelper.isCameraGestureSupported; the quick capture feature manager is resolved from the
 * application's AppComponent at construction.
 */
package com.motorola.actions.ui.androidsettings.gestures

import actions.support.FeatureHelper
import app.provider4.AppComponent
import app.settings.screen.SettingsScreenBase
import app.actions.support.AppContextHelper
import app.actions.support.FeatureType

class AndroidSettingsActivityQC : SettingsScreenBase() {
    val quickCaptureFeatureManager = (AppContextHelper.getActionsApplication()
        .getComponent() as AppComponent)
        .quickCaptureFeatureManagerProvider.get()

    override fun getFeature(): FeatureType = FeatureType.QUICK_CAPTURE

    override fun isAvailable(): Boolean =
        FeatureHelper.isCameraGestureSupported()
}
