/*
 * Replays a SettingsRow call with arguments captured earlier, so the row can be drawn again
 * through the two-argument lambda form.
 */
package app.welnolio;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import screens.BatteryProtectionScreenKt;

public final class SettingsRowComposable implements Function2
{
    public final b0.l_2 modifier;
    public final String title;
    public final boolean enabled;
    public final Function0 onClick;
    public final boolean checked;
    public final boolean showDivider;
    /**
     * Sent on as changed | 1 through O.d_2.V, so for example 4 goes in as 5; the changedArg given
     * to invoke is not used.
     */
    public final int changed;
    /**
     * Passed unchanged as the last argument of SettingsRow.
     */
    public final int defaults;

    public SettingsRowComposable(final b0.l_2 modifier, final String title, final boolean enabled, final Function0 onClick, final boolean checked, final boolean showDivider, final int changed, final int defaults) {
        this.modifier = modifier;
        this.title = title;
        this.enabled = enabled;
        this.onClick = onClick;
        this.checked = checked;
        this.showDivider = showDivider;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        final O.p_2 composer = (O.p_2) composerArg;
        final int flags = O.d_2.V(changed | 1);
        BatteryProtectionScreenKt.SettingsRow(modifier, title, enabled, onClick, checked, this.showDivider, composer, flags, defaults);
        return Unit.INSTANCE;
    }
}
