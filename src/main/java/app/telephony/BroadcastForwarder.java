package app.telephony;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.core.Lazy;
import app.coroutines.CoroutineBuilders;
import app.coroutines.CoroutineScope;
import app.gesture.ServiceFactory;
import app.keys.LazyUtils;

public final class BroadcastForwarder extends BroadcastReceiver {
    public boolean registered;
    public final TagHolder owner;
    public final Lazy scope = LazyUtils.lazy(new ServiceFactory(18));

    public BroadcastForwarder(TagHolder tagHolder) {
        this.owner = tagHolder;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        TagHolder tagHolder = this.owner;
        PhoneCallListener phoneCallListener = (PhoneCallListener) tagHolder.phoneCallListener.getValue();
        CoroutineBuilders.launch((CoroutineScope) this.scope.getValue(), null, null, new FdnListenerRegistration(intent, tagHolder, phoneCallListener, null), 3);
    }
}
