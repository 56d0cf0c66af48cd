/*
 * Settings screen entry for QUICK_SCREENSHOT that is offered only while the lorleLin feature
 * manager reports ready; the manager is resolved from the application's AppComponent when the
 * screen is constructed.
 */
package com.motorola.actions.ui.androidsettings.display

import app.provider4.AppComponent
import app.settings.screen.SettingsScreenBase
import app.actions.support.AppContextHelper
import app.actions.support.FeatureType

open class AndroidSettingsActivityLorleLin : SettingsScreenBase() {
    val lorleLinFeatureManager = (AppContextHelper.getActionsApplication()
        .getComponent() as AppComponent)
        .lorleLinFeatureManagerProvider.get()

    override fun getFeature(): FeatureType = FeatureType.QUICK_SCREENSHOT

    override fun isAvailable(): Boolean = lorleLinFeatureManager.isReady()
}
