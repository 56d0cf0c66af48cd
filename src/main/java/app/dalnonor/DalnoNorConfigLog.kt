package app.dalnonor

import app.device.Logger2
import app.features.FeatureKey

/** Logger of the edge lights configuration screen. */
object DalnoNorConfigLog {
    @JvmField
    val logger = Logger2(DalnoNorConfigFragment::class.java, FeatureKey.EDGE_LIGHTS.tag)
}
