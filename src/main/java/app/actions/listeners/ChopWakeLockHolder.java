/*
 * Holds what the chop wake lock needs: the application context, a WakeLockHolder tagged
 * "sampleactions:FOCWakeLock", a list of pending items and a GestureSensorListener built around
 * this holder. The fixed one-second timeout is kept as a static in milliseconds.
 */
package app.actions.listeners;

import android.content.Context;

import app.device.WakeLockHolder;
import app.device.Logger2;

import com.motorola.actions.core.ActionsApplication;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.features.FeatureKey;

public final class ChopWakeLockHolder {

    public static final Logger2 logger = new Logger2(ChopWakeLockHolder.class, FeatureKey.FLASH_ON_CHOP.tag);
    /**
     * One second expressed in milliseconds, that is 1000.
     */
    public static final long wakeLockTimeout = TimeUnit.SECONDS.toMillis(1L);
    public final Context context;
    public final ArrayList pending = new ArrayList<>();
    public final GestureSensorListener wakeLockReleaser = new GestureSensorListener(0, this);
    public final WakeLockHolder wakeLock;

    public ChopWakeLockHolder(ActionsApplication actionsApplication) {
        super();
        this.context = actionsApplication;
        this.wakeLock = new WakeLockHolder("sampleactions:FOCWakeLock");
    }
}
