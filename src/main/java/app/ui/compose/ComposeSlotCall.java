/*
 * Stored call that replays a single-slot button renderer with captured content.
 */
package app.ui.compose;

import app.taptap.CardPriorityManager;

import app.connection.ConnectionStateObservable;

public final class ComposeSlotCall implements z8.n_2 {

    public final int selector;

    public final z8.a_2 content;

    public final int changed;

    public ComposeSlotCall(z8.a_2 content, int changed, int selector) {
        this.selector = selector;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        O.p_2 composer = (O.p_2) p1;
        ((Integer) p2).intValue();
        // Selector 0 uses CardPriorityManager and any other value uses ConnectionStateObservable.
        // Both receive changed with bit 0 set through O.d_2.V.
        switch (selector) {
            case 0:
                CardPriorityManager.renderButton(content, composer, O.d_2.V(changed | 1));
                return m8.w_2.a;
            default:
                ConnectionStateObservable.renderButton(content, composer, O.d_2.V(changed | 1));
                return m8.w_2.a;
        }
    }
}
