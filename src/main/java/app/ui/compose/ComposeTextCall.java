/*
 * Stored call that replays one of nine text renderers with a captured string, chosen by selector.
 */
package app.ui.compose;

import app.ui.colors.ColorUtils;

import app.util2.AppUtils;

import app.ui.panels.PanelViews;

import app.ui.texts.TextBlocks;

public final class ComposeTextCall implements z8.n_2 {

    public final int selector;

    public final String text;

    public final int changed;

    public ComposeTextCall(String text, int changed, int selector) {
        this.selector = selector;
        this.text = text;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        O.p_2 composer = (O.p_2) p1;
        ((Integer) p2).intValue();
        // 0 to 2 go to ColorUtils, 3 and 4 to AppUtils, 5 and 6 to PanelViews, and 7 to
        // TextBlocks.renderTitle. 8 and any other value fall to TextBlocks.renderLabel. Each gets
        // changed with bit 0 set, so 8 becomes 9.
        switch (selector) {
            case 0:
                ColorUtils.renderLabel(text, composer, O.d_2.V(changed | 1));
                return m8.w_2.a;
            case 1:
                ColorUtils.renderTitle(text, composer, O.d_2.V(changed | 1));
                return m8.w_2.a;
            case 2:
                ColorUtils.renderSubtitle(text, composer, O.d_2.V(changed | 1));
                return m8.w_2.a;
            case 3:
                AppUtils.renderLabel(text, composer, O.d_2.V(changed | 1));
                return m8.w_2.a;
            case 4:
                AppUtils.renderTitle(text, composer, O.d_2.V(changed | 1));
                return m8.w_2.a;
            case 5:
                PanelViews.renderLabel(text, composer, O.d_2.V(changed | 1));
                return m8.w_2.a;
            case 6:
                PanelViews.renderTitle(text, composer, O.d_2.V(changed | 1));
                return m8.w_2.a;
            case 7:
                TextBlocks.renderTitle(text, composer, O.d_2.V(changed | 1));
                return m8.w_2.a;
            default:
                TextBlocks.renderLabel(text, composer, O.d_2.V(changed | 1));
                return m8.w_2.a;
        }
    }
}
