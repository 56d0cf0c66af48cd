package keyguard

/**
 * Holds the actions waiting for a keyguard unlock and hands them the result that
 * KeyGuardUnlockActivity receives from the keyguard.
 */
class KeyguardUnlockManager {
    private val listeners = mutableListOf<KeyguardUnlockListener>()

    @Synchronized
    fun addListener(listener: KeyguardUnlockListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    @Synchronized
    fun removeListener(listener: KeyguardUnlockListener) {
        listeners.remove(listener)
    }

    fun notifyResult(unlocked: Boolean) {
        // A copy, because the listeners remove themselves while being told.
        val current = synchronized(this) { listeners.toList() }
        for (listener in current) {
            if (unlocked) listener.onUnlocked() else listener.onUnlockFailed()
        }
    }
}
