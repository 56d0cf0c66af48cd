/*
 * Stored call that re-runs one of two icon-and-label renderers with the captured number and label
 * when invoked with a composer and an Integer.
 */
package app.ui.compose;

import app.ui.components.ComposableFunctions;
import common.ResultLauncher;

public final class ComposeLabelCall implements z8.n_2 {

    public final int selector;

    public final int first;

    public final String label;

    public final int changed;

    public ComposeLabelCall(int first, int changed, int selector, String label) {
        this.selector = selector;
        this.first = first;
        this.label = label;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        O.p_2 composer = (O.p_2) p1;
        ((Integer) p2).intValue();
        // Selector 0 goes to ComposableFunctions and every other value to ResultLauncher. changed
        // has its lowest bit set before O.d_2.V, so 4 becomes 5.
        switch (selector) {
            case 0:
                ComposableFunctions.renderIconLabel(first, label, composer, O.d_2.V(changed | 1));
                return m8.w_2.a;
            default:
                ResultLauncher.renderIconLabel(first, label, composer, O.d_2.V(changed | 1));
                return m8.w_2.a;
        }
    }
}
