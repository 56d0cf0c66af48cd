/*
 * Replays enabled, title, subtitle, both callbacks, showDivider and two flag words into
 * EmojiLoadCallback.twoActionRow when invoked with a composer, returning w_2.a.
 */
package app.dialog;

import m8.w_2;

import settingsui.EmojiLoadCallback;

public final class TwoActionLambda implements z8.n_2 {
    public final boolean enabled;
    public final String title;
    public final String subtitle;
    public final z8.a_2 onConfirm;
    public final z8.a_2 onCancel;
    public final boolean showDivider;
    public final int changedBits;
    public final int defaultBits;

    public TwoActionLambda(boolean enabled, String title, String subtitle, z8.a_2 onConfirm, z8.a_2 onCancel, boolean showDivider, int changedBits, int defaultBits) {
        this.enabled = enabled;
        this.title = title;
        this.subtitle = subtitle;
        // Either callback can be null when the row is called elsewhere; ComposeScreenLambda passes
        // null for onConfirm.
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.showDivider = showDivider;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        O.p_2 composer = (O.p_2) obj;
        ((Integer) obj2).intValue();
        // The second argument is only unboxed, so null would throw, and is otherwise ignored.
        // changedBits gets bit 0 forced before V, e.g. 8 becomes 9, while defaultBits passes
        // unchanged.
        int changed = O.d_2.V(this.changedBits | 1);
        EmojiLoadCallback.twoActionRow(this.enabled, this.title, this.subtitle, this.onConfirm, this.onCancel, this.showDivider, composer, changed, this.defaultBits);
        return w_2.a;
    }
}
