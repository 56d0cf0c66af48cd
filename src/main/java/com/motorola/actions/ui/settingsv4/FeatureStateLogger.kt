package com.motorola.actions.ui.settingsv4

import android.content.Intent
import app.actions.support.FeatureType
import app.device.Logger2

/** Logs what the detail screen starts and the switch changes that leave a feature's default. */
object FeatureStateLogger {
    private val LOG = Logger2(FeatureStateLogger::class.java, "")

    @JvmStatic
    fun logLaunch(intent: Intent) {
        LOG.debug("Launching ${intent.component?.className}")
    }

    @JvmStatic
    fun logStateChange(featureType: FeatureType) {
        LOG.debug("$featureType changed from its default state")
    }
}
