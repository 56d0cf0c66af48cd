/*
 * Stored call that replays Action.renderIcon with its captured count, modifier and flags.
 */
package app.ui.compose;

import action.open.Action;

public final class ComposeModifierCall implements z8.n_2 {

    public final int count;

    public final b0.l_2 modifier;

    public final int changed;

    public final int flags;

    public ComposeModifierCall(int count, b0.l_2 modifier, int changed, int flags) {
        this.count = count;
        this.modifier = modifier;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        O.p_2 composer = (O.p_2) p1;
        ((Integer) p2).intValue();
        // The second argument is only unboxed, which throws if it is null. changed gets bit 0 set,
        // so 2 becomes 3.
        Action.renderIcon(this.count, this.modifier, composer, O.d_2.V(this.changed | 1), this.flags);
        return m8.w_2.a;
    }
}
