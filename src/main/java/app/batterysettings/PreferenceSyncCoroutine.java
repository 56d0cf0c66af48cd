/*
 * Coroutine body that brings the fragment's mode switch and policy preferences back in line with
 * stored state. Each call to invoke builds a fresh instance through create with the same fragment,
 * then runs invokeSuspend once. That run reads prediction mode from the repository into the switch
 * and then refreshes the policy preferences.
 */
package app.batterysettings;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.ResultKt;

import androidx.preference.TwoStatePreference;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PreferenceSyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OptimizedChargingFragment fragment;

    public PreferenceSyncCoroutine(OptimizedChargingFragment optimizedChargingFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = optimizedChargingFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PreferenceSyncCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Number; its Integer form is used only to build the new
        // instance.
        int intValue = ((Number) obj).intValue();
        Continuation continuation = (Continuation) obj2;
        PreferenceSyncCoroutine coroutine = (PreferenceSyncCoroutine) create(Integer.valueOf(intValue), continuation);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend here never returns the suspended marker, so its result is dropped and Unit
        // returned directly.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed earlier result is rethrown here, before any preference changes.
        ResultKt.throwOnFailure(obj);
        MutableStateFlow statusFlow = OptimizedChargingFragment.statusFlow;
        OptimizedChargingFragment optimizedChargingFragment = this.fragment;
        TwoStatePreference twoStatePreference = optimizedChargingFragment.modePreference;
        // With no mode preference only the policy preferences are refreshed.
        if (twoStatePreference != null) {
            twoStatePreference.setChecked(optimizedChargingFragment.getValbeVexRepository().isMayaPredictionModeEnabled());
        }
        optimizedChargingFragment.updatePolicyPreferences();
        return Unit.INSTANCE;
    }
}
