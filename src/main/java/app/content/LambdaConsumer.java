package app.content;

import java.util.function.Consumer;

import z8.k;

public final class LambdaConsumer implements Consumer {
    public final int index;
    public final k handler;

    public LambdaConsumer(int index, k handler) {
        this.index = index;
        this.handler = handler;
    }

    @Override
    public final void accept(Object obj) {
        // Both branches call handler.invoke, so index does not change the result.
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
