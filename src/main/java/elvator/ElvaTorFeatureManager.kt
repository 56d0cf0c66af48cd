/*
 * Gates a look-and-talk toggle on the device's product name and writes its on/off state through
 * MotorolaSettingsManager. isReady checks for a "leap" product prefix and guards all three writes:
 * initialize and activate turn the feature on, and stop turns it off. isEnabled reads the secure
 * setting look_and_talk_enabled, and featureEnabled is built from that reading when the manager is
 * created.
 */
package elvator

import app.actions.support.ToggleController
import app.device.DeviceProperties
import app.feature.state.FeatureProperty
import com.motorola.android.provider.MotorolaSettings
import app.actions.support.AppContextHelper
import common.MotorolaSettingsManager

class ElvaTorFeatureManager : ToggleController {

    /**
     * isEnabled() runs once, when the manager is constructed, and its result is passed in with
     * this manager.
     */
    var featureEnabled by FeatureProperty(
        isEnabled(),
        5,
        this
    )

    override fun initialize() {
        cameraLogger.debug("FeatureStart - Action - startUnlocked")
        if (isReady()) {
            MotorolaSettingsManager.setElvaTorEnabled(true)
        }
    }

    override fun activate() {
        cameraLogger.debug("FeatureStart - Action - startLocked")
        if (isReady()) {
            MotorolaSettingsManager.setElvaTorEnabled(true)
        }
    }

    override fun isReady() = DeviceProperties.isProductNamePrefixed("leap").also {
        cameraLogger.debug("Is feature supported = ${it}")
    }

    /**
     * True only when the device is supported and the secure setting equals 1. A missing setting
     * reads as 0, so it counts as off.
     */
    override fun isEnabled() = (isReady() &&
        MotorolaSettings.Secure.getInt(
            AppContextHelper.getActionsApplication().contentResolver,
            "look_and_talk_enabled",
            0
        ) == 1)
        .also {
        cameraLogger.debug("isFeatureEnabled = ${it}")
    }

    override fun stop() {
        if (isReady()) {
            MotorolaSettingsManager.setElvaTorEnabled(false)
        }
    }
}
