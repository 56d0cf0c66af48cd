/*
 * Coroutine body that BroadcastForwarder launches for each broadcast, which decides whether to
 * start call-state listening. When it does, it registers the owner's PhoneCallListener with the
 * TelephonyManager. The volume-down-during-incoming-call action qualifies outright, while
 * screen-off qualifies only while the call state is ringing. Any other action, or a null intent,
 * returns Unit with nothing registered.
 */
package app.telephony;

import android.content.Intent;
import android.telephony.TelephonyManager;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class FdnListenerRegistration extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Intent intent;
    public final PhoneCallListener listener;
    public final PickupToStopRinging owner;

    public FdnListenerRegistration(Intent intent, PickupToStopRinging owner, PhoneCallListener phoneCallListener, Continuation continuation) {
        super(2, continuation);
        this.intent = intent;
        this.owner = owner;
        this.listener = phoneCallListener;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Intent intent = this.intent;
        PickupToStopRinging owner = this.owner;
        PhoneCallListener phoneCallListener = this.listener;
        return new FdnListenerRegistration(intent, owner, phoneCallListener, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call runs a new copy made by create. The body never suspends, so calling
        // invokeSuspend directly and returning Unit is enough.
        FdnListenerRegistration fdnListenerRegistration = (FdnListenerRegistration) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        fdnListenerRegistration.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        String str = "com.motorola.intent.action.VOLUME_DOWN_DURING_INC_CALL";
        Intent intent = this.intent;
        // A null intent gives a null action, which equals neither string, so it reaches the early
        // return below.
        if (!str.equals(intent != null ? intent.getAction() : null)) {
            String str2 = "android.intent.action.SCREEN_OFF";
            Intent intent2 = this.intent;
            if (!str2.equals(intent2 != null ? intent2.getAction() : null)) {
                return Unit.INSTANCE;
            }
            // Screen off only counts while the phone is ringing.
            TelephonyManager telephonyManager = this.owner.telephonyManager.getValue();
            // State 1 is TelephonyManager.CALL_STATE_RINGING. A null TelephonyManager is treated
            // the same as not ringing.
            if (telephonyManager == null || telephonyManager.getCallState() != 1) {
                return Unit.INSTANCE;
            }
        }
        FdnLog.LOG.debug("Registered telephonyListener FDN receiver");
        TelephonyManager telephonyManager2 = this.owner.telephonyManager.getValue();
        // With no TelephonyManager the debug line above is still written, but no listener is
        // registered.
        if (telephonyManager2 != null) {
            // 32: listen for call state changes.
            telephonyManager2.listen(this.listener, 32);
        }
        return Unit.INSTANCE;
    }
}
