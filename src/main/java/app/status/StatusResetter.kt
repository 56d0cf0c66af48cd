package app.status

import app.features.FeatureManager

/** Puts every feature's discovery status back to none (0). */
object StatusResetter {
    @JvmStatic
    fun reset() {
        val recorder = FeatureManager.getInstance()
        for (featureKey in recorder.features.keys) {
            recorder.setState(featureKey, 0)
        }
    }
}
