/*
 * Supplier that builds a new listener for a DialogFeatureFragment on each invoke. Type 0 yields a
 * ClickListener with code 24; any other type yields a DialogCancelListener with code 5, both bound
 * to the fragment.
 */
package app.feature.settings;

import app.ui.DialogCancelListener;
import app.ui.insets.ClickListener;
import kotlin.jvm.functions.Function0;

public final class ListenerFactory implements Function0 {
    public final int type;
    public final DialogFeatureFragment source;

    public ListenerFactory(DialogFeatureFragment source, int type) {
        this.type = type;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return new ClickListener(24, this.source);
            default:
                return new DialogCancelListener(5, this.source);
        }
    }
}
