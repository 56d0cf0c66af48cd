package app.welnolio;

import U1.D_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import schedulescreen.ScheduleScreenKt;

import screens.BatteryProtectionScreenKt;

public final class ComposableWrapper implements Function2
{
    /**
     * Id 0 shows the battery protection screen and any other value the schedule screen. Both get
     * the same controller and view model.
     */
    public final int id;
    public final D_2 navController;
    public final ValbeVexViewModel viewModel;
    public final int changed;

    public ComposableWrapper(final D_2 navController, final ValbeVexViewModel viewModel, final int changed, final int id) {
        this.id = id;
        this.navController = navController;
        this.viewModel = viewModel;
        this.changed = changed;
    }

    /**
     * changedArg is not read. The stored flags, with bit 0 forced on, go through O.d_2.V; e.g. 4
     * becomes 5 and 5 stays 5.
     */
    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        final int id = this.id;
        final O.p_2 composer = (O.p_2) composerArg;
        switch (id) {
            case 0: {
                final int flags = O.d_2.V(changed | 1);
                BatteryProtectionScreenKt.JalviBexScreen(navController, viewModel, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                final int flags = O.d_2.V(changed | 1);
                ScheduleScreenKt.ScheduleScreen(navController, viewModel, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
