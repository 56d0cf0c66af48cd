/*
 * Exposes a boolean computed once, on first access, by the lazy value built from ServiceFactory;
 * getFlag unboxes it.
 */
package app.device;

import app.provider.ServiceFactory;

public abstract class BooleanFlag {

    public static final Logger2 logger = new Logger2(BooleanFlag.class, "");

    public static final kotlin.Lazy valueLazy = kotlin.LazyKt.lazy(new ServiceFactory(23));

    public static final boolean getFlag() {
        return (Boolean) valueLazy.getValue();
    }
}
