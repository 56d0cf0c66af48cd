/*
 * Pairs a key with a deferred computation so that equality and hashing depend on the key alone.
 * Two instances with equal keys are equal even when their computations differ, and running the
 * computation is left to callers such as InvokeFunction.
 */
package app.functional;

import kotlin.jvm.functions.Function0;

public final class BoundFunction {
    public final Function0 computation;
    public final Object key;

    public BoundFunction(Object object, Function0 function0) {
        this.key = object;
        this.computation = function0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        Class<?> otherClass = obj.getClass();
        if (BoundFunction.class == otherClass) {
            // The key must be non-null, because both equals and hashCode dereference it.
            return this.key.equals(((BoundFunction) obj).key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }
}
