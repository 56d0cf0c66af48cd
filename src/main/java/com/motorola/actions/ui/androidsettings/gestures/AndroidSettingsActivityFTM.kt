/*
 * Settings screen entry for FLIP_TO_DND that is offered only while the flip-to-mute feature
 * manager, resolved from the application's AppComponent at construction, reports ready.
 */
package com.motorola.actions.ui.androidsettings.gestures

import app.provider4.AppComponent
import app.settings.screen.SettingsScreenBase
import app.actions.support.AppContextHelper
import app.actions.support.FeatureType

open class AndroidSettingsActivityFTM : SettingsScreenBase() {
    val flipToMuteFeatureManager = (AppContextHelper.getActionsApplication()
        .getComponent() as AppComponent)
        .flipToMuteFeatureManagerProvider.get()

    override fun getFeature(): FeatureType = FeatureType.FLIP_TO_DND

    override fun isAvailable(): Boolean = flipToMuteFeatureManager.isReady()
}
