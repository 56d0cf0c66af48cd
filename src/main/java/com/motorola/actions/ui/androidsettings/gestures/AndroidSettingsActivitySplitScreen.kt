/*
 * Settings screen entry for SPLIT_SCREEN that is offered only while the split-screen feature
 * manager, resolved from the application's AppComponent at construction, reports ready.
 */
package com.motorola.actions.ui.androidsettings.gestures

import app.provider4.AppComponent
import app.settings.screen.SettingsScreenBase
import app.actions.support.AppContextHelper
import app.actions.support.FeatureType

open class AndroidSettingsActivitySplitScreen : SettingsScreenBase() {
    val splitScreenFeatureManager = (AppContextHelper.getActionsApplication()
        .getComponent() as AppComponent)
        .splitScreenFeatureManagerProvider.get()

    override fun getFeature(): FeatureType = FeatureType.SPLIT_SCREEN

    override fun isAvailable(): Boolean = splitScreenFeatureManager.isReady()
}
