/*
 * BroadcastReceiver that moves the handling of each broadcast into a coroutine instead of doing it
 * in onReceive. onReceive fetches the owner's PhoneCallListener from its lazy holder. It then
 * launches FdnListenerRegistration in a lazily created scope, and that coroutine decides whether
 * to start listening.
 */
package app.telephony;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import app.gesture.ServiceFactory;
import app.keys.LazyUtils;

public final class BroadcastForwarder extends BroadcastReceiver {
    public boolean registered;
    public final PickupToStopRinging owner;
    /**
     * Built by the factory on the first broadcast, then reused for every later launch from this
     * receiver.
     */
    public final Lazy scope = LazyUtils.lazy(new ServiceFactory(18));

    public BroadcastForwarder(PickupToStopRinging owner) {
        this.owner = owner;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        PickupToStopRinging owner = this.owner;
        PhoneCallListener phoneCallListener = owner.phoneCallListener.getValue();
        BuildersKt.launch((CoroutineScope) this.scope.getValue(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FdnListenerRegistration(intent, owner, phoneCallListener, null));
    }
}
