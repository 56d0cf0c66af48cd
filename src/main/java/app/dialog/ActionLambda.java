/*
 * Captures the arguments of one action row and replays them into EmojiLoadCallback.actionRow when
 * invoked with a composer, always returning w_2.a.
 */
package app.dialog;

import m8.w_2;

import settingsui.EmojiLoadCallback;

public final class ActionLambda implements z8.n_2 {
    public final String title;
    public final boolean enabled;
    public final z8.a_2 content;
    public final int changedBits;

    public ActionLambda(String title, boolean enabled, z8.a_2 content, int changedBits) {
        this.title = title;
        this.enabled = enabled;
        this.content = content;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        O.p_2 composer = (O.p_2) obj;
        ((Integer) obj2).getClass();
        // The second argument is only cast to Integer, which throws for any other type, and is
        // then ignored. The stored bits get bit 0 forced before V, e.g. 6 becomes 7.
        int changed = O.d_2.V(this.changedBits | 1);
        boolean isEnabled = this.enabled;
        z8.a_2 action = this.content;
        EmojiLoadCallback.actionRow(this.title, isEnabled, action, composer, changed);
        return w_2.a;
    }
}
