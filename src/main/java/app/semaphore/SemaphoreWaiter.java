/*
 * Wraps a suspended waiter's continuation so a semaphore can resume it and record which owner now
 * holds the permit. Almost every call forwards straight to the wrapped continuation. Only the
 * resume-attempt method w adds behaviour: it hands the continuation a cancel handler tied to the
 * semaphore state and, when resumption succeeds, stores the owner through the state's atomic
 * updater.
 */
package app.semaphore;

import C2.c_2;

import T9.f_2;
import T9.g_2;
import T9.t_2;
import T9.y0_2;

import Y9.v_2;

import m8.w_2;

import q8.i_2;

import z8.k;

public final class SemaphoreWaiter implements f_2, y0_2 {
    public final SemaphoreState semaphore;
    public final g_2 continuation;
    /**
     * Owner value copied into the semaphore state once a resume attempt on this waiter succeeds.
     */
    public final Object owner;

    public SemaphoreWaiter(SemaphoreState state, g_2 cancellableContinuationImpl, Object owner) {
        this.semaphore = state;
        this.continuation = cancellableContinuationImpl;
        this.owner = owner;
    }

    @Override
    public final void a(v_2 segment, int i) {
        continuation.a(segment, i);
    }

    @Override
    public final boolean g(Throwable th) {
        return continuation.g(th);
    }

    @Override
    public final i_2 getContext() {
        return continuation.n;
    }

    @Override
    public final void i(t_2 handler) {
        continuation.i(handler);
    }

    @Override
    public final boolean n() {
        return continuation.n();
    }

    @Override
    public final void resumeWith(Object obj) {
        continuation.resumeWith(obj);
    }

    @Override
    public final c_2 w(k onCancellation, Object obj) {
        // The cast throws ClassCastException if the resume value is not of the expected result
        // type.
        w_2 value = (w_2) obj;
        SemaphoreState state = semaphore;
        // A new cancel handler bound to this waiter and its semaphore state is passed on each
        // resume attempt, replacing the caller's onCancellation.
        WaiterCancelHandler onDispose = new WaiterCancelHandler(state, this, 1);
        // A null token means the continuation refused the resume, so the owner field in the state
        // keeps its previous value.
        c_2 token = continuation.w(onDispose, value);
        // Record the owner only when the resume attempt succeeded
        if (token != null) {
            SemaphoreState.ownerUpdater.set(state, owner);
        }
        return token;
    }

    @Override
    public final void y(Object obj) {
        continuation.y(obj);
    }
}
