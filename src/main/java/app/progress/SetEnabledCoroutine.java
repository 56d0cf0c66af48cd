/*
 * Coroutine body that sets the callback's a field to the stored enabled flag, then invokes the
 * callback's c action when it is present. invoke builds a copy bound to the given completion and
 * runs its body directly.
 */
package app.progress;

import T9.x_2;

import app.ui4.m_2;

import m8.w_2;

import s8.i_2;

import z8.n_2;

public final class SetEnabledCoroutine extends i_2 implements n_2 {
    public final ScopedBackCallback callback;
    public final boolean enabled;

    public SetEnabledCoroutine(ScopedBackCallback callback, boolean enabled, q8.d_2 completion) {
        // Arity 2 matches the two-argument invoke(scope, completion).
        super(2, completion);
        this.callback = callback;
        this.enabled = enabled;
    }

    @Override
    public final q8.d_2 create(Object value, q8.d_2 completion) {
        return new SetEnabledCoroutine(this.callback, this.enabled, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        SetEnabledCoroutine coroutine = (SetEnabledCoroutine) this.create((x_2) scope, (q8.d_2) completion);
        w_2 unit = w_2.a;
        // The body returns unit on every path without suspending, so invoke ignores its result and
        // returns unit.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        r8.a_2 suspended = r8.a_2.COROUTINE_SUSPENDED;
        android.support.v4.media.session.a_2.v(result);
        m_2 callbackBase = this.callback;
        callbackBase.a = this.enabled;
        z8.a_2 action = callbackBase.c;
        if (action != null) {
            action.invoke();
        }

        return w_2.a;
    }
}
