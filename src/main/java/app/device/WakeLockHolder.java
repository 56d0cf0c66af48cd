/*
 * Owns one partial wake lock, which keeps the CPU running while the screen may be off, and
 * acquires it with a timeout so that it releases itself.
 */
package app.device;

import android.content.Context;
import android.os.PowerManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.actions.support.AppContextHelper;

public final class WakeLockHolder {
    public static final Logger2 logger = new Logger2(WakeLockHolder.class, "");

    @Nullable
    public PowerManager.WakeLock wackLock;

    public WakeLockHolder(@NonNull String tag) {
        Context context = AppContextHelper.getAppContext();
        PowerManager powerManager = (PowerManager)context.getSystemService(Context.POWER_SERVICE);

        // Without a power manager the lock stays null and acquire does nothing.
        if(powerManager != null) {
            logger.debug("Creating WakeLock instance");
            this.wackLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);
        }
    }

    public final void acquire(long mills) {
        PowerManager.WakeLock wakeLock = this.wackLock;
        // A call made while the lock is held is ignored and does not extend the timeout. Example:
        // acquire(5000) followed by acquire(10000) one second later still ends at five seconds.
        if(wakeLock != null && !wakeLock.isHeld()) {
            wakeLock.acquire(mills);
            logger.debug("No WakeLock held, acquire new WakeLock for " + mills + "ms");
        }
    }
}
