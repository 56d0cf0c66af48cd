/*
 * Builds a listener bound to a FlipToMuteHandler each time it is invoked. Kind 0 gives a
 * ClickListener, and every other kind, negative ones included, gives a DialogCancelListener.
 */
package app.di2;

import kotlin.jvm.functions.Function0;
import app.ui.DialogCancelListener;
import app.ui.insets.ClickListener;

public final class SwitchingFactory implements Function0<Object> {
    public final int kind;
    public final FlipToMuteHandler source;

    public SwitchingFactory(FlipToMuteHandler source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                // Each call returns a new instance, so callers never share one listener.
                return new ClickListener(28, source);
            default:
                return new DialogCancelListener(6, source);
        }
    }
}
