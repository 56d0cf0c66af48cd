/*
 * Replays either ScheduleSection or TimeRangeSection with captured arguments, picking by which
 * constructor built the instance: the first sets id 0, the second id 1.
 */
package app.welnolio;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import schedulescreen.ScheduleScreenKt;

import screens.BatteryProtectionScreenKt;

public final class SettingsSectionComposable implements Function2
{
    public final int id;
    public final Object value;
    /**
     * A Function0 when id is 0 and a Function1 when id is 1; invoke casts it that way, so each
     * constructor's types fit only its own case.
     */
    public final Function action;
    public final Function1 onChange;
    public final boolean enabled;
    /**
     * ORed with 1 and sent through O.d_2.V on each call, e.g. 2 becomes 3; changedArg is not read.
     */
    public final int changed;

    public SettingsSectionComposable(final JalviBexUiState value, final Function0 action, final Function1 onChange, final boolean enabled, final int changed) {
        this.id = 0;
        this.value = value;
        this.action = action;
        this.onChange = onChange;
        this.enabled = enabled;
        this.changed = changed;
    }

    /**
     * Parameter order differs from the first constructor: enabled leads, and the Function1 action
     * comes after onChange.
     */
    public SettingsSectionComposable(final boolean enabled, final TimeRange value, final Function1 onChange, final Function1 action, final int changed) {
        this.id = 1;
        this.enabled = enabled;
        this.value = value;
        this.onChange = onChange;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        switch (id) {
            case 0: {
                final O.p_2 composer = (O.p_2) composerArg;
                final int flags = O.d_2.V(changed | 1);
                final Function1 onChange = this.onChange;
                final boolean enabled = this.enabled;
                BatteryProtectionScreenKt.ScheduleSection((JalviBexUiState) value, (Function0) this.action, onChange, enabled, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                final O.p_2 composer = (O.p_2) composerArg;
                final int flags = O.d_2.V(changed | 1);
                ScheduleScreenKt.TimeRangeSection(enabled, (TimeRange) value, this.onChange, (Function1) this.action, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
