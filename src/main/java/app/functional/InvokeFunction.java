/*
 * Function1 that casts its argument to BoundFunction and returns what that object's computation
 * produces.
 */
package app.functional;

import kotlin.jvm.functions.Function1;

public final class InvokeFunction implements Function1 {
    @Override // app.function.ValueCallback
    public final Object invoke(Object object) {
        return ((BoundFunction) object).computation.invoke();
    }
}
