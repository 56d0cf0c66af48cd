/*
 * Gives each option of a selector a no-argument action that forwards one fixed enum constant to a
 * shared one-argument callback.
 */
package app.welnolio;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ModeSelectorAction implements Function0
{
    public final int id;
    public final Function1 onModeChange;

    public ModeSelectorAction(final int id, final Function1 onModeChange) {
        this.id = id;
        this.onModeChange = onModeChange;
    }

    /**
     * Ids 0 and 1 pass ProtectionMode values (SMART, SCHEDULED), while 2 and any other id pass
     * ScheduleType values (ALL_TIME, RANGE), so the callback handed in must accept whichever type
     * its ids produce.
     */
    @Override
    public final Object invoke() {
        switch (id) {
            case 0: {
                final ProtectionMode mode = ProtectionMode.SMART;
                onModeChange.invoke(mode);
                return Unit.INSTANCE;
            }
            case 1: {
                final ProtectionMode mode = ProtectionMode.SCHEDULED;
                onModeChange.invoke(mode);
                return Unit.INSTANCE;
            }
            case 2: {
                final ScheduleType period = ScheduleType.ALL_TIME;
                onModeChange.invoke(period);
                return Unit.INSTANCE;
            }
            default: {
                final ScheduleType period = ScheduleType.RANGE;
                onModeChange.invoke(period);
                return Unit.INSTANCE;
            }
        }
    }
}
