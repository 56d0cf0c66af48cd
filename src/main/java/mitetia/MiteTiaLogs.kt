/*
 * Three loggers share the lift to unlock feature tag, each built with a different class: the
 * feature, its setting and the setting observer.
 */
package mitetia

import app.device.Logger2
import app.features.FeatureKey

/** Loggers of lift to unlock. */
object CameraAvailabilityLogger {
    @JvmField
    val logger = Logger2(MiteTiaFeature::class.java, FeatureKey.LIFT_TO_UNLOCK.tag)
}

object EnrollmentLogger {
    @JvmField
    val logger = Logger2(MiteTiaSetting::class.java, FeatureKey.LIFT_TO_UNLOCK.tag)
}

/**
 * FlashlightController logs through this one in register and onChange.
 */
object ObserverLogger {
    @JvmField
    val logger = Logger2(FlashlightController::class.java, FeatureKey.LIFT_TO_UNLOCK.tag)
}
