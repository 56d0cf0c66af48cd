/*
 * Subclass of m_2 whose four overrides drive a single k5.c_2 held in job. Each new job is built
 * from the stored scope and the provider's value at that moment.
 */
package app.progress;

import O.V0;
import O.Z_2;

import T9.x_2;

import app.ui4.m_2;

import z8.n_2;

public final class ScopedBackCallback extends m_2 {
    public final x_2 scope;
    public final V0 scopeProvider;
    public k5.c_2 job;

    public ScopedBackCallback(boolean enabled, Y9.d_2 scope, Z_2 provider) {
        super(enabled);
        this.scope = scope;
        this.scopeProvider = provider;
    }

    @Override
    public final void a() {
        k5.c_2 current = this.job;
        if (current != null) {
            // The job is kept after f(), so a later b() still sees it.
            current.f();
        }

    }

    @Override
    public final void b() {
        k5.c_2 current = this.job;
        // A job whose b is false gets f() and is dropped, and a fresh job with flag false is built
        // below. A job whose b is true is kept and reused, and either way its c receives e(null).
        if (current != null && !current.b) {
            current.f();
            this.job = null;
        }

        if (this.job == null) {
            n_2 value = (n_2) this.scopeProvider.getValue();
            x_2 currentScope = this.scope;
            this.job = new k5.c_2(currentScope, false, value);
        }

        k5.c_2 started = this.job;
        if (started != null) {
            ((V9.c_2) started.c).e(null);
        }
    }

    @Override
    public final void c(d.b_2 backEvent) {
        super.c(backEvent);
        k5.c_2 current = this.job;
        // The event is passed on only when a job exists; with none, only super.c sees it.
        if (current != null) {
            ((V9.c_2) current.c).o(backEvent);
        }

    }

    @Override
    public final void d(d.b_2 backEvent) {
        super.d(backEvent);
        k5.c_2 current = this.job;
        if (current != null) {
            current.f();
        }

        // Unlike b, d always replaces the job, and the new one carries flag true.
        n_2 value = (n_2) this.scopeProvider.getValue();
        x_2 currentScope = this.scope;
        this.job = new k5.c_2(currentScope, true, value);
    }
}
