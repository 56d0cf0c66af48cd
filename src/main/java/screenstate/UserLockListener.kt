package screenstate

/** Told when the user unlocks the device and when it locks again (screen off). */
interface UserLockListener {
    fun onUserUnlocked()

    fun onUserLocked()
}
