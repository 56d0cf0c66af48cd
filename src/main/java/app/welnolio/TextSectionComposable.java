/*
 * Replays a title-and-summary call with captured strings: id 0 uses
 * BatteryProtectionScreenKt.InfoText and every other id AppUtils.TitleAndDescription.
 */
package app.welnolio;

import app.util2.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import screens.BatteryProtectionScreenKt;

public final class TextSectionComposable implements Function2
{
    public final int id;
    public final String title;
    public final String summary;
    public final int changed;

    /**
     * Takes changed and id before the strings, unlike the field order.
     */
    public TextSectionComposable(final int changed, final int id, final String title, final String summary) {
        this.id = id;
        this.title = title;
        this.summary = summary;
        this.changed = changed;
    }

    /**
     * Both branches pass changed | 1 through O.d_2.V, e.g. 0 becomes 1; changedArg is ignored.
     */
    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        final int id = this.id;
        final O.p_2 composer = (O.p_2) composerArg;
        switch (id) {
            case 0: {
                final int flags = O.d_2.V(changed | 1);
                BatteryProtectionScreenKt.InfoText(title, summary, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                final int flags = O.d_2.V(changed | 1);
                AppUtils.TitleAndDescription(title, summary, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
