package nullcheck;

import app.callback.ValueConsumer;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;

public abstract class NullChecks {
    // RxJava's empty runnable and action, an empty consumer of the app's kind, and the
    // consumer of errors that nothing handles.
    public static final Runnable firstFactory = Functions.EMPTY_RUNNABLE;
    public static final Action secondFactory = Functions.EMPTY_ACTION;
    public static final ValueConsumer thirdFactory = value -> { };
    public static final Consumer<Throwable> fourthFactory = Functions.ERROR_CONSUMER;

    /**
     * Throws a NullPointerException with the given message when object is null. Otherwise it has
     * no effect.
     */
    public static void checkNotNull(Object object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
    }

    // core: the same check under the name the disposables and workers call.
    public static void requireNonNull(Object object, String message) {
        checkNotNull(object, message);
    }
}
