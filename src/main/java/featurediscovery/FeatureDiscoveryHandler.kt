package featurediscovery

/** A discovery experience that waits for the user to unlock the device. */
interface FeatureDiscoveryHandler {
    fun onUserUnlocked()
}
