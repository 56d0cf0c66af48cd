/*
 * Holds a value built lazily from ServiceFactory and created on first access.
 */
package app.device;

import app.provider.ServiceFactory;

public abstract class LazyHolder {
    public static final kotlin.Lazy LazyValue = kotlin.LazyKt.lazy(new ServiceFactory(21));
}
