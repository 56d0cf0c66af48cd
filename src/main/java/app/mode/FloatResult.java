/*
 * Stores a Float as an Object and returns that same reference from the overridden g() accessor.
 */
package app.mode;

import android.support.v4.media.session.a_2;

public final class FloatResult extends a_2 {
    public final Object value;

    public FloatResult(Float f, Mode mode, ValueSpec spec) {
        this.value = f;
    }

    @Override // android.support.v4.media.session.a_2
    public final Object g() {
        return this.value;
    }
}
