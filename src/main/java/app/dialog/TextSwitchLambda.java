/*
 * Replays stored text, enabled, onClick, selected and two flag words into
 * EmojiLoadCallback.switchRow when invoked with a composer, returning w_2.a.
 */
package app.dialog;

import m8.w_2;

import settingsui.EmojiLoadCallback;

public final class TextSwitchLambda implements z8.n_2 {
    public final String text;
    public final boolean enabled;
    public final z8.k onClick;
    public final boolean selected;
    public final int changedBits;
    public final int defaultBits;

    public TextSwitchLambda(String text, boolean enabled, z8.k onClick, boolean selected, int changedBits, int defaultBits) {
        this.text = text;
        this.enabled = enabled;
        this.onClick = onClick;
        this.selected = selected;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        O.p_2 composer = (O.p_2) obj;
        ((Integer) obj2).intValue();
        // Only changedBits gets bit 0 forced and goes through V, e.g. 0 becomes 1; defaultBits
        // passes unchanged. ComposeScreenLambda's direct switchRow call passes 432 and 8 in these
        // two slots.
        int changed = O.d_2.V(this.changedBits | 1);
        EmojiLoadCallback.switchRow(this.text, this.enabled, this.onClick, this.selected, composer, changed, this.defaultBits);
        return w_2.a;
    }
}
