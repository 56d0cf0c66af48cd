/*
 * Shares one Kotlin lazy value that the ServiceFactory builds once, on first access.
 */
package app.context;


import kotlin.Lazy;
import kotlin.LazyKt;

import app.provider.ServiceFactory;

public abstract class LazyHolder {
    public static final Lazy lazyValue = LazyKt.lazy(new ServiceFactory(6));
}
