/*
 * Each invoke() repeats its work: service lookups go through the owner's context every time, and
 * id 1 builds a fresh listener bound to the owner per call; ids other than 0 and 1 fall to the
 * telephony branch.
 */
package app.feature.state;

import android.hardware.SensorManager;
import android.telephony.TelephonyManager;

import kotlin.jvm.functions.Function0;

/**
 * Lazily supplies the sensor manager, the sensor listener or the telephony manager, selected by id.
 */
public final class SensorServiceProvider implements Function0
{
    public final int id;
    public final FlipToMuteManager owner;

    public SensorServiceProvider(final FlipToMuteManager owner, final int id) {
        this.id = id;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (id) {
            case 0: {
                final Object systemService = this.owner.context.getSystemService("sensor");
                // The instanceof check turns a missing or unexpected service into null instead of
                // a ClassCastException, so callers must handle null.
                return systemService instanceof SensorManager ? (SensorManager) systemService : null;
            }
            case 1: {
                final FlipToMuteManager owner = this.owner;
                return new FlipToMuteSensorListener(owner.context, owner);
            }
            default: {
                final Object systemService = this.owner.context.getSystemService("phone");
                return systemService instanceof TelephonyManager ? (TelephonyManager) systemService : null;
            }
        }
    }
}
