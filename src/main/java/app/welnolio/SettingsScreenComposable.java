/*
 * Holds four bodies for screens in BatteryProtectionScreenKt and ScheduleScreenKt, chosen by id,
 * each taking a composer cast to O.p_2 and a changed value. Id 0 draws the enable switch, an
 * optional info text and the schedule section; id 1 the active-period selector, the time-range
 * section and a footer; id 2 a bordered button for an optional label; every other id a navigation
 * row. The three untyped fields carry different objects per id and each case casts them, so the
 * constructor arguments must match the id.
 */
package app.welnolio;

import M.F_2;
import M.W_2;

import O.U_2;
import O.V0;
import O.W0_2;
import O.Z_2;

import U1.D_2;

import androidx.compose.foundation.BorderModifierNodeElement;

import app.dialog.ActionRunner;

import i0.M_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import schedulescreen.ScheduleScreenKt;

import screens.BatteryProtectionScreenKt;

import splitscreen.tutorial.StateSetter;

import ui.Components;

import app.ui.widgets.TextButtonContent;

public final class SettingsScreenComposable implements Function2
{
    /**
     * 0, 1 and 2 have their own cases; anything else draws a navigation row.
     */
    public final int id;
    /**
     * Per id: the view model for 0 and 1, the button label for 2, the row title otherwise.
     */
    public final Object first;
    /**
     * Per id: the ui state read as V0 for 0 and 1, the secondary action for 2, the row's Function0
     * otherwise.
     */
    public final Object second;
    /**
     * Per id: the D_2 for 0, the Z_2 for the state setter in 1, the primary action for 2, the
     * D2.i_2 for the row otherwise.
     */
    public final Object third;

    /**
     * Fixed to id 1: the view model, a state read as JalviBexUiState, and the Z_2 used
     * for the state setter.
     */
    public SettingsScreenComposable(final ValbeVexViewModel first, final Z_2 second, final Z_2 third) {
        this.id = 1;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * The second parameter is stored in third and the third in second, so for id 2 callers pass
     * the label, then the primary action, then the secondary one.
     */
    public SettingsScreenComposable(final Object first, final Object third, final Object second, final int id) {
        this.id = id;
        this.first = first;
        this.third = third;
        this.second = second;
    }

    /**
     * Every case first tests changedArg & 3 == 2 together with z(); when both hold it calls N()
     * and draws nothing, so 2 or 6 can skip but 3 or 7 never do.
     */
    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        switch (id) {
            case 0: {
                final O.p_2 composer = (O.p_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.z()) {
                    composer.N();
                }
                else {
                    final String title = O5.f_2.s0(2131951719, composer);
                    final V0 uiState = (V0) second;
                    final boolean enabled = ((JalviBexUiState) uiState.getValue()).enabled;
                    composer.S(-2102562426);
                    final ValbeVexViewModel viewModel = (ValbeVexViewModel) first;
                    final boolean viewModelChanged = composer.h(viewModel);
                    Object remembered = composer.I();
                    final U_2 empty = O.l_2.a;
                    // The callback is rebuilt and handed to c0 only when h(viewModel) is true or
                    // I() returned O.l_2.a; otherwise the object from I() is reused. The same
                    // pattern, inside an S(...) and q(false) pair, guards each callback in these
                    // cases.
                    if (viewModelChanged || remembered == empty) {
                        remembered = new ViewModelCallback(viewModel, 0);
                        composer.c0(remembered);
                    }
                    final Function1 onEnabledChange = (Function1) remembered;
                    composer.q(false);
                    // The fourth argument is the negation of postponed, so a postponed state
                    // passes false there whatever enabled holds.
                    Components.SwitchPreference(title, enabled, onEnabledChange, !((JalviBexUiState) uiState.getValue()).postponed, composer, 0, 0);
                    composer.S(-2102558698);
                    // The info text is drawn only when postponed is true; the S and q pair runs
                    // either way.
                    if (((JalviBexUiState) uiState.getValue()).postponed) {
                        BatteryProtectionScreenKt.InfoText(O5.f_2.s0(2131951711, composer), O5.f_2.s0(2131951708, composer), composer, 0);
                    }
                    composer.q(false);
                    final JalviBexUiState value = (JalviBexUiState) uiState.getValue();
                    composer.S(-2102545175);
                    final D_2 navController = (D_2) third;
                    final boolean navControllerChanged = composer.h(navController);
                    Object rememberedNavigation = composer.I();
                    if (navControllerChanged || rememberedNavigation == empty) {
                        rememberedNavigation = new NavigationAction(navController, 0);
                        composer.c0(rememberedNavigation);
                    }
                    final Function0 onNavigate = (Function0) rememberedNavigation;
                    composer.q(false);
                    composer.S(-2102542134);
                    final boolean viewModelChangedAgain = composer.h(viewModel);
                    Object rememberedModeChange = composer.I();
                    if (viewModelChangedAgain || rememberedModeChange == empty) {
                        // Same view model check as above, but with a ViewModelCallback of id 1
                        // instead of 0, so the two callbacks stay separate objects.
                        rememberedModeChange = new ViewModelCallback(viewModel, 1);
                        composer.c0(rememberedModeChange);
                    }
                    final Function1 onModeChange = (Function1) rememberedModeChange;
                    composer.q(false);
                    // The last argument is true only when not postponed and enabled; e.g. enabled
                    // true with postponed true gives false.
                    BatteryProtectionScreenKt.ScheduleSection(value, onNavigate, onModeChange, !((JalviBexUiState) uiState.getValue()).postponed && ((JalviBexUiState) uiState.getValue()).enabled, composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                final O.p_2 composer = (O.p_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.z()) {
                    composer.N();
                }
                else {
                    final V0 uiState = (V0) second;
                    final ActivePeriod activePeriod = ((JalviBexUiState) uiState.getValue()).activePeriod;
                    composer.S(1408834437);
                    final ValbeVexViewModel viewModel = (ValbeVexViewModel) first;
                    final boolean viewModelChanged = composer.h(viewModel);
                    Object remembered = composer.I();
                    final U_2 empty = O.l_2.a;
                    if (viewModelChanged || remembered == empty) {
                        remembered = new ViewModelCallback(viewModel, 2);
                        composer.c0(remembered);
                    }
                    final Function1 onPeriodChange = (Function1) remembered;
                    composer.q(false);
                    ScheduleScreenKt.ActivePeriodSelector(activePeriod, onPeriodChange, composer, 0);
                    // True only when activePeriod is ActivePeriod.RANGE; it becomes
                    // TimeRangeSection's first argument.
                    final boolean rangeSelected = ((JalviBexUiState) uiState.getValue()).activePeriod == ActivePeriod.RANGE;
                    final TimeRange timeRange = ((JalviBexUiState) uiState.getValue()).timeRange;
                    composer.S(1408842470);
                    final boolean viewModelChangedAgain = composer.h(viewModel);
                    Object rememberedRangeChange = composer.I();
                    if (viewModelChangedAgain || rememberedRangeChange == empty) {
                        rememberedRangeChange = new ViewModelCallback(viewModel, 3);
                        composer.c0(rememberedRangeChange);
                    }
                    final Function1 onRangeChange = (Function1) rememberedRangeChange;
                    composer.q(false);
                    composer.S(1408843936);
                    Object rememberedSetter = composer.I();
                    // No h check guards this one: the StateSetter, built with id 1 around the Z_2
                    // in third, is replaced only when I() returns O.l_2.a.
                    if (rememberedSetter == empty) {
                        rememberedSetter = new StateSetter((Z_2) third, 1);
                        composer.c0(rememberedSetter);
                    }
                    final Function1 stateSetter = (Function1) rememberedSetter;
                    composer.q(false);
                    ScheduleScreenKt.TimeRangeSection(rangeSelected, timeRange, onRangeChange, stateSetter, composer, 3072);
                    Components.FooterText(O5.f_2.s0(2131951995, composer), composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                final O.p_2 composer = (O.p_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.z()) {
                    composer.N();
                }
                else {
                    final String text = (String) first;
                    // A null label draws nothing at all, not even the button.
                    if (text != null) {
                        final b0.l_2 fillModifier = androidx.compose.foundation.layout.c_2.b(b0.i_2.b, 1.0F);
                        final W0_2 colorsLocal = F_2.a;
                        final long borderColor = ((M.D_2) composer.k(colorsLocal)).q;
                        final F.d_2 borderShape = F.e_2.a(100);
                        final M_2 borderBrush = new M_2(borderColor);
                        final b0.l_2 buttonModifier = androidx.compose.foundation.a_2.b(BatteryProtectionScreenKt.clip(fillModifier.e(new BorderModifierNodeElement(1,
                                borderBrush, borderShape)), F.e_2.a(100)), ((M.D_2) composer.k(colorsLocal)).D, i0.F_2.a);
                        composer.S(1540155788);
                        final Function0 primaryAction = (Function0) third;
                        final boolean primaryChanged = composer.f(primaryAction);
                        final Function0 secondaryAction = (Function0) second;
                        final boolean anyChanged = primaryChanged | composer.f(secondaryAction);
                        Object remembered = composer.I();
                        // An ActionRunner over both actions is rebuilt when f is true for either
                        // one or I() returns O.l_2.a; the non-short-circuit | makes both f calls
                        // run even when the first is true.
                        if (anyChanged || remembered == O.l_2.a) {
                            remembered = new ActionRunner(primaryAction, 0, secondaryAction);
                            composer.c0(remembered);
                        }
                        final Function0 onClick = (Function0) remembered;
                        composer.q(false);
                        W_2.f(onClick, buttonModifier, false, null, null, null, null, null, null,
                                W.b_2.c(1533461092, new TextButtonContent(text, 2), composer), composer, 805306368, 508);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                final O.p_2 composer = (O.p_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.z()) {
                    composer.N();
                }
                else {
                    // Any id other than 0, 1 or 2 lands here, e.g. 3 or -1, and forwards first,
                    // third and second in that order to NavigationRow.
                    Components.NavigationRow((String) first, (D2.i_2) third, (Function0) second, composer, 0);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
