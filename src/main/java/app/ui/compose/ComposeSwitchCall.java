package app.ui.compose;

import app.ui.colors.ColorUtils;

import app.ui.layout.PackedSize;

import app.ui.panels.PanelViews;

import app.ui.sections.SectionViews;

import common.ResultLauncher;

import common.UiUtils;

import app.keys.LazyUtils;

/**
 * Stored call for renderers that take only a flags value and a composer, with selector choosing
 * which of nine is replayed.
 */
public final class ComposeSwitchCall implements z8.n_2 {

    public final int selector;

    public final int changed;

    public ComposeSwitchCall(int changed, int selector) {
        this.selector = selector;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        O.p_2 composer = (O.p_2) p1;
        ((Integer) p2).intValue();
        // Cases 0 to 7 each name a target; 8 and any other value, negative ones included, fall to
        // UiUtils.renderScreen. These targets take the flags before the composer, the reverse of
        // the other stored calls here.
        switch (selector) {
            case 0:
                ColorUtils.renderContent(O.d_2.V(changed | 1), composer);
                return m8.w_2.a;
            case 1:
                SectionViews.renderSection(O.d_2.V(changed | 1), composer);
                return m8.w_2.a;
            case 2:
                ColorUtils.renderScreen(O.d_2.V(changed | 1), composer);
                return m8.w_2.a;
            case 3:
                PackedSize.renderContent(O.d_2.V(changed | 1), composer);
                return m8.w_2.a;
            case 4:
                UiUtils.renderContent(O.d_2.V(changed | 1), composer);
                return m8.w_2.a;
            case 5:
                PanelViews.renderPanel(O.d_2.V(changed | 1), composer);
                return m8.w_2.a;
            case 6:
                LazyUtils.renderContent(O.d_2.V(changed | 1), composer);
                return m8.w_2.a;
            case 7:
                ResultLauncher.renderContent(O.d_2.V(changed | 1), composer);
                return m8.w_2.a;
            default:
                UiUtils.renderScreen(O.d_2.V(changed | 1), composer);
                return m8.w_2.a;
        }
    }
}
