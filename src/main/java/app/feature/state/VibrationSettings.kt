/*
 * Decides whether flip-to-mute vibrates. When the backup preferences hold the feature's enabled
 * key, the default for the vibration preference depends on comparing the device's product wave
 * with a fixed reference wave. When that key is absent, vibration stays on.
 */
package app.feature.state

import action.open.PredicateAdapter
import action.open.ProductWavePredicate
import app.device.Logger2
import app.device.ProductWave
import app.device.ProductWaveReader
import app.features.FeatureKey
import logging.LogFormatter
import app.preferences.PreferenceStore

object VibrationSettings {
    val LOG: Logger2 = Logger2(
        VibrationSettings::class.java,
        FeatureKey.FLIP_TO_DND.logPrefix
    )

    fun isVibrationEnabled(): Boolean {
        var z = true
        if (PreferenceStore.hasKey(
                "com.motorola.actions_preferences_backup",
                "actions_ftm_enabled"
            )
        ) {
            LOG.debug(
                "CheckVibration - KeyCheck - KEY_FTM_VIBRATION existent: " + PreferenceStore.hasKey(
                    "com.motorola.actions_preferences_backup",
                    "actions_ftm_vibration"
                )
            )
            // The predicate compares the current wave with this reference, and its result only
            // chooses the default for the preference read below.
            val productWave = ProductWave(2018, 4)
            val currentProductWave = ProductWaveReader.readProductWave()
            val productWavePredicate = ProductWavePredicate(productWave, 1)
            // Devices without a known product wave default to vibration enabled
            val apply: Boolean = currentProductWave.map(PredicateAdapter(1, productWavePredicate))
                .orElse(true) as Boolean
            LOG.debug(
                "CheckDefaultVibrationEnabled - currentProductWave = " + currentProductWave + ", isDefaultVibrationEnabledDevice = " + apply
            )
            // Both branches read the same key, so a stored value wins either way. The wave test
            // matters only when nothing is stored; for example, no stored value and a failed wave
            // match give false.
            z = if (apply) {
                PreferenceStore.getBoolean("actions_ftm_vibration", true)
            } else {
                PreferenceStore.getBoolean("actions_ftm_vibration", false)
            }
        } else {
            LOG.debug("CheckVibration - KeyCheck - KEY_ACTIVE is absent")
        }
        LogFormatter.logBoolean("CheckVibration - Result - vibrationEnabled: ", z, LOG)
        return z
    }
}
