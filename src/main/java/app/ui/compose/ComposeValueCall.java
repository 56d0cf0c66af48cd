/*
 * Stored call that replays one of five renderers, built through two constructors that fill value
 * and extra with different types. The string constructor always selects the default branch, while
 * the state constructor feeds the row, button and card renderers.
 */
package app.ui.compose;

import app.ui.components.ComposableFunctions;
import common.ResultLauncher;

public final class ComposeValueCall implements z8.n_2 {

    public final int selector;

    public final Object value;

    public final String label;

    public final Object extra;

    public final z8.a_2 content;

    public final int changed;

    /**
     * Fixes selector 4, so invoke reaches only the default branch, where value and extra are read
     * back as strings.
     */
    public ComposeValueCall(z8.a_2 content, String label, String value, String extra, int changed) {
        this.selector = 4;
        this.content = content;
        this.label = label;
        this.value = value;
        this.extra = extra;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        O.p_2 composer = (O.p_2) p1;
        // Branches 0 to 3 read value as b0.l_2 and extra as Integer, which matches only the second
        // constructor. Each branch checks p2 with getClass() and ignores its value.
        switch (selector) {
            case 0:
                ((Integer) p2).getClass();
                ComposableFunctions.renderRow((b0.l_2) value, label, (Integer) extra, content, composer, O.d_2.V(changed | 1));
                return m8.w_2.a;
            case 1:
                ((Integer) p2).getClass();
                ResultLauncher.renderRow((b0.l_2) value, label, (Integer) extra, content, composer, O.d_2.V(changed | 1));
                return m8.w_2.a;
            case 2:
                ((Integer) p2).getClass();
                ResultLauncher.renderButton((b0.l_2) value, label, (Integer) extra, content, composer, O.d_2.V(changed | 1));
                return m8.w_2.a;
            case 3:
                ((Integer) p2).getClass();
                ResultLauncher.renderCard((b0.l_2) value, label, (Integer) extra, content, composer, O.d_2.V(changed | 1));
                return m8.w_2.a;
            default:
                ((Integer) p2).getClass();
                android.support.v4.media.session.a_2.a(content, label, (String) value, (String) extra, composer, O.d_2.V(changed | 1));
                return m8.w_2.a;
        }
    }

    /**
     * Only selectors 0 to 3 fit the types stored here; with any other selector, the default branch
     * casts value to String.
     */
    public ComposeValueCall(b0.l_2 state, String label, Integer extra, z8.a_2 content, int changed, int selector) {
        this.selector = selector;
        this.value = state;
        this.label = label;
        this.extra = extra;
        this.content = content;
        this.changed = changed;
    }
}
