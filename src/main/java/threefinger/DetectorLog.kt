package threefinger

import app.device.Logger2

/** Log of the three-finger drag detector. */
object DetectorLog {
    @JvmField
    val LOG = Logger2(ThreeFingerDragDetector::class.java, "")
}
