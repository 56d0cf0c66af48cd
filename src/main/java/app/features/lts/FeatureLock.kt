package app.features.lts

import android.content.Context
import android.os.PowerManager
import app.actions.support.AppContextHelper

/**
 * Keeps the device awake while the lift-to-silence tutorial waits for the phone to be lifted:
 * acquired when the tutorial's ringing step starts or resumes, released when the lift is detected
 * or the screen pauses. Without a PowerManager both calls do nothing.
 */
class FeatureLock {
    private val wakeLock: PowerManager.WakeLock? =
        (AppContextHelper.getAppContext().getSystemService(Context.POWER_SERVICE) as? PowerManager)
            ?.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "actions:LiftToSilenceTutorial")

    /** Takes the lock unless it is already held, so acquire and release stay paired. */
    fun acquire() {
        val lock = wakeLock ?: return
        if (!lock.isHeld) lock.acquire(TIMEOUT_MS)
    }

    fun release() {
        val lock = wakeLock ?: return
        if (lock.isHeld) lock.release()
    }

    companion object {
        /** The lock ends by itself if the tutorial never releases it. */
        const val TIMEOUT_MS = 10 * 60 * 1000L
    }
}
