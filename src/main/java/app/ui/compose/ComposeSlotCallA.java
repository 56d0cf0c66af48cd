/*
 * Stored call that replays ComposableFunctions.renderItem with captured state, tag, key and
 * content.
 */
package app.ui.compose;

import app.ui.components.ComposableFunctions;

public final class ComposeSlotCallA implements z8.n_2 {

    public final b0.l_2 state;

    public final String tag;

    public final Integer key;

    public final z8.a_2 content;

    public final int flags;

    public final int changed;

    public ComposeSlotCallA(b0.l_2 state, String tag, Integer key, z8.a_2 content, int flags, int changed) {
        this.state = state;
        this.tag = tag;
        this.key = key;
        this.content = content;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        O.p_2 composer = (O.p_2) p1;
        ((Integer) p2).intValue();
        // Here flags gets bit 0 set and goes through O.d_2.V, while changed is passed unchanged as
        // the last argument; flags 6 becomes 7.
        ComposableFunctions.renderItem(this.state, this.tag, this.key, this.content, composer, O.d_2.V(this.flags | 1), this.changed);
        return m8.w_2.a;
    }
}
