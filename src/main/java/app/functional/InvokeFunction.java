package app.functional;

import app.function.ValueCallback;

public final class InvokeFunction implements ValueCallback {
    @Override // app.function.ValueCallback
    public final Object invoke(Object object) {
        return ((BoundFunction) object).computation.invoke();
    }
}
