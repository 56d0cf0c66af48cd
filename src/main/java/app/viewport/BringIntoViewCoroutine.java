/*
 * A coroutine body that splits one bring-into-view request into two child tasks in the scope it
 * receives. create copies the captured modifier, coordinates, rect provider and requester into a
 * fresh instance and stores the scope in value. invoke builds that instance and runs invokeSuspend
 * once with Unit. invokeSuspend hands z_2.s a ResponderRequestCoroutine, which gets the
 * coordinates and the rect provider. It then hands z_2.s a ParentRequestCoroutine, which gets the
 * requester, and returns that second call's result.
 */
package app.viewport;

import A0.P0_2;

import T9.z_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import z0.a0_2;

public final class BringIntoViewCoroutine extends SuspendLambda implements Function2 {
    /**
     * Despite its name, this field holds the layout coordinates passed as the second constructor
     * argument.
     */
    public final x0.n_2 $boundsProvider;
    /**
     * Holds the rect provider, not a modifier node. It is passed unchanged to
     * ResponderRequestCoroutine.
     */
    public final Function0 $modifierNode;
    public final Function0 $requester;
    public final BringIntoViewModifier this$0;
    /**
     * Set only by create, to the coroutine scope. invokeSuspend depends on this being set before
     * it runs.
     */
    public Object value;

    public BringIntoViewCoroutine(BringIntoViewModifier bringIntoViewModifier, a0_2 coordinates, Function0 rectProvider, P0_2 requester, Continuation continuation) {
        super(2, continuation);
        this.this$0 = bringIntoViewModifier;
        this.$boundsProvider = coordinates;
        this.$modifierNode = rectProvider;
        this.$requester = requester;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        a0_2 coordinates = (a0_2) this.$boundsProvider;
        P0_2 requester = (P0_2) this.$requester;
        BringIntoViewCoroutine bringIntoViewCoroutine = new BringIntoViewCoroutine(this.this$0, coordinates, this.$modifierNode, requester, continuation);
        bringIntoViewCoroutine.value = obj;
        return bringIntoViewCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a new instance through create, so the captured values are reused
        // while the scope differs per call.
        return ((BringIntoViewCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        android.support.v4.media.session.a_2.v(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.value;
        a0_2 coordinates = (a0_2) this.$boundsProvider;
        // The responder task is handed over before the parent task, and both run in the same
        // scope.
        z_2.s(coroutineScope, null, null, new ResponderRequestCoroutine(this.this$0, coordinates, this.$modifierNode, null), 3);
        P0_2 requester = (P0_2) this.$requester;
        return z_2.s(coroutineScope, null, null, new ParentRequestCoroutine(this.this$0, requester, null), 3);
    }
}
