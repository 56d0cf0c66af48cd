/*
 * On invoke, returns an Android system service chosen by a fixed variant: 1 gives the
 * SensorManager, while 0 and any other value give the TelephonyManager.
 */
package app.valvitia;

import android.content.Context;
import android.hardware.SensorManager;
import android.telephony.TelephonyManager;

import kotlin.jvm.functions.Function0;

public final class SystemServiceProvider implements Function0<Object> {

    public SystemServiceProvider(Context context, int variant) {
        this.variant = variant;
        this.ctx = context;
    }

    @Override
    public final Object invoke() {
        Context context = this.ctx;
        int variant = this.variant;

        {
            switch (variant) {
                case 0:

                    // If the service is absent or of another class, the instanceof check fails and
                    // null is returned instead of throwing.
                    Object service = context.getSystemService("phone");

                    if (service instanceof TelephonyManager) {
                        return (TelephonyManager) service;
                    }

                    return null;

                case 1:

                    service = context.getSystemService("sensor");

                    if (service instanceof SensorManager) {
                        return (SensorManager) service;
                    }

                    return null;

                default:

                    service = context.getSystemService("phone");

                    if (service instanceof TelephonyManager) {
                        return (TelephonyManager) service;
                    }

                    return null;
            }
        }
    }

    /**
     * Used for each lookup, and the service is fetched again on every invoke.
     */
    public final Context ctx;

    public final int variant;
}
