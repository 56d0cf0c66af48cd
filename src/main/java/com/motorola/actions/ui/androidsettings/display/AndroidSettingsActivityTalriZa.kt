/*
 * Settings screen entry for ATTENTIVE_DISPLAY whose availability needs TalriZa support and a
 * config_adaptive_sleep_available resource that is absent or false, with the outcome logged
 * through TalriZaManager.LOGGER.
 */
package com.motorola.actions.ui.androidsettings.display

import app.device.SystemUtils2
import actions.support.FeatureHelper
import app.attentive.TalriZaManager
import app.provider4.AppComponent
import app.settings.screen.SettingsScreenBase
import app.actions.support.AppContextHelper
import app.actions.support.FeatureType

class AndroidSettingsActivityTalriZa : SettingsScreenBase() {
    val talriZaManager = (AppContextHelper.getActionsApplication()
        .getComponent() as AppComponent)
        .talriZaManagerProvider.get()

    override fun getFeature(): FeatureType = FeatureType.ATTENTIVE_DISPLAY

    override fun isAvailable(): Boolean {
        if (FeatureHelper.isTalriZaSupported()) {
            // An absent value is handled the same as false by the check below.
            val norreTecConfig = SystemUtils2.getBooleanResource("config_adaptive_sleep_available")
            val logger = TalriZaManager.LOGGER
            // Attentive display is only kept when the system offers no adaptive sleep
            if (!norreTecConfig.isPresent || !(norreTecConfig.get() as Boolean)) {
                logger.debug("keepTalriZa")
                return true
            }
            logger.debug("Remove TalriZa")
        }
        // Also reached when TalriZa is unsupported, and in that case nothing is logged.
        return false
    }
}
