package elvator

import app.device.Logger2
import app.features.FeatureKey

/** Logger of look and talk. */
val cameraLogger = Logger2(ElvaTorFeatureManager::class.java, FeatureKey.LOOK_AND_TALK.tag)
