package keyguard

/**
 * Told the outcome of a keyguard unlock that an action asked for (KeyGuardUnlockActivity).
 */
interface KeyguardUnlockListener {
    fun onUnlocked()

    fun onUnlockFailed()
}
