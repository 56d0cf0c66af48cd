/*
 * Adapts a screen function to Compose's two-argument lambda form, passing a fixed navigation
 * controller and view model; id 0 shows JalviBexScreen and every other id ScheduleScreen.
 */
package app.welnolio;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.welnolio.ScheduleScreenKt;

import app.welnolio.BatteryProtectionScreenKt;

public final class ComposableWrapper implements Function2
{
    public final int id;
    public final NavHostController navController;
    public final ValbeVexViewModel viewModel;
    /**
     * Flags captured when the wrapper was made; invoke ORs 1 into them before updateChangedFlags,
     * e.g. 0 becomes 1 and 6 becomes 7.
     */
    public final int changed;

    public ComposableWrapper(final NavHostController navController, final ValbeVexViewModel viewModel, final int changed, final int id) {
        this.id = id;
        this.navController = navController;
        this.viewModel = viewModel;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        final int id = this.id;
        final Composer composer = (Composer) composerArg;
        switch (id) {
            case 0: {
                final int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                BatteryProtectionScreenKt.JalviBexScreen(navController, viewModel, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                final int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ScheduleScreenKt.ScheduleScreen(navController, viewModel, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
