/*
 * Stored call that replays one of three renderers with a captured value and secondary object,
 * chosen by selector.
 */
package app.ui.compose;

import app.taptap.CardPriorityManager;

import app.state.UiState;

import app.connection.ConnectionStateObservable;

import app.keys.LazyUtils;

public final class ComposeSecondaryCall implements z8.n_2 {

    public final int selector;

    public final Object value;

    public final m8.c_2 secondary;

    public final int changed;

    /**
     * Nothing checks that value and secondary fit the selector; a mismatch shows up only as a
     * ClassCastException in invoke.
     */
    public ComposeSecondaryCall(Object value, m8.c_2 secondary, int changed, int selector) {
        this.selector = selector;
        this.value = value;
        this.secondary = secondary;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        O.p_2 composer = (O.p_2) p1;
        ((Integer) p2).intValue();
        // 0 renders CardPriorityManager buttons and 1 renders ConnectionStateObservable buttons.
        // Any other selector treats value as UiState and secondary as z8.k.
        switch (selector) {
            case 0:
                CardPriorityManager.renderButtons((z8.a_2) value, (z8.a_2) secondary, composer, O.d_2.V(changed | 1));
                return m8.w_2.a;
            case 1:
                ConnectionStateObservable.renderButtons((z8.a_2) value, (z8.a_2) secondary, composer, O.d_2.V(changed | 1));
                return m8.w_2.a;
            default:
                LazyUtils.renderState((UiState) value, (z8.k) secondary, composer, O.d_2.V(changed | 1));
                return m8.w_2.a;
        }
    }
}
