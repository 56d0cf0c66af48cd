/*
 * Stored call that replays PackedSize.renderRow with a captured title, subtitle, icon, enabled
 * flag, label, duration and content.
 */
package app.ui.compose;

import app.ui.layout.PackedSize;

public final class ComposeRowCall implements z8.n_2 {

    public final String title;

    public final String subtitle;

    public final int iconRes;

    public final boolean enabled;

    public final String label;

    public final long duration;

    /**
     * Typed as z8.n_2, but the constructor only accepts a W.a_2, which keeps the cast in invoke
     * from failing.
     */
    public final z8.n_2 content;

    public final int changed;

    public ComposeRowCall(String title, String subtitle, int iconRes, boolean enabled, String label, long duration, W.a_2 content, int changed) {
        this.title = title;
        this.subtitle = subtitle;
        this.iconRes = iconRes;
        this.enabled = enabled;
        this.label = label;
        this.duration = duration;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        O.p_2 composer = (O.p_2) p1;
        ((Integer) p2).getClass();
        // p2 is checked only by getClass(), which throws on null; its value is not used.
        PackedSize.renderRow(this.title, this.subtitle, this.iconRes, this.enabled, this.label, this.duration, (W.a_2) this.content, composer, O.d_2.V(this.changed | 1));
        return m8.w_2.a;
    }
}
