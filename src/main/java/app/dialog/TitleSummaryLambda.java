/*
 * Replays title, summary, icon, checked, content and two flag words into
 * EmojiLoadCallback.titleSummaryRow when invoked with a composer, returning w_2.a.
 */
package app.dialog;

import m8.w_2;

import settingsui.EmojiLoadCallback;

public final class TitleSummaryLambda implements z8.n_2 {
    public final Boolean checked;
    public final z8.n_2 content;
    public final int defaultFlags;
    public final z8.a_2 icon;
    /**
     * The change-flag word: bit 0 is forced and it goes through V, while defaultFlags passes
     * unchanged.
     */
    public final int input;
    public final String summary;
    public final String title;

    public TitleSummaryLambda(String title, String summary, z8.a_2 icon, Boolean checked, W.a_2 content, int input, int defaultFlags) {
        this.title = title;
        this.summary = summary;
        this.icon = icon;
        this.checked = checked;
        this.content = content;
        this.input = input;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        O.p_2 composer = (O.p_2) obj;
        ((Integer) obj2).getClass();
        // e.g. input 24960 becomes V(24961); the second argument is only cast to Integer and
        // otherwise ignored.
        int changedFlags = O.d_2.V(this.input | 1);
        int flags = this.defaultFlags;
        // The cast holds because the constructor only accepts W.a_2.
        W.a_2 contentLambda = (W.a_2) this.content;
        EmojiLoadCallback.titleSummaryRow(this.title, this.summary, this.icon, this.checked, contentLambda, composer, changedFlags, flags);
        return w_2.a;
    }
}
