/*
 * Zero-argument factory for PickupToStopRinging objects: kind 0 builds a BroadcastForwarder, and
 * any other kind builds a PhoneCallListener, both bound to the same owner.
 */
package app.telephony;

import kotlin.jvm.functions.Function0;

public final class SwitchedFactory implements Function0 {
    public final int kind;
    public final PickupToStopRinging source;

    public SwitchedFactory(PickupToStopRinging owner, int kind) {
        this.kind = kind;
        this.source = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new BroadcastForwarder(this.source);
            default:
                return new PhoneCallListener(this.source);
        }
    }
}
