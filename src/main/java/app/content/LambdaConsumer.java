/*
 * Adapts a Kotlin Function1 to java.util.function.Consumer by handing each accepted value to the
 * stored handler.
 */
package app.content;

import java.util.function.Consumer;

import kotlin.jvm.functions.Function1;

public final class LambdaConsumer implements Consumer {
    public final int index;
    public final Function1 handler;

    public LambdaConsumer(int index, Function1 handler) {
        this.index = index;
        this.handler = handler;
    }

    @Override
    public final void accept(Object obj) {
        // Both branches invoke the handler identically, so the index does not change behaviour.
        switch (this.index) {
            case 0:
                this.handler.invoke(obj);
                break;
            default:
                this.handler.invoke(obj);
                break;
        }
    }
}
