/*
 * Turns an id into one constructor call taking four arguments, fetched in order from first to
 * fourth on every get(). Id 0 builds a ZenModeController, id 1 a ValbeVexController, and any other
 * id, such as 2 or -1, a RechargeTimeTracker. Id 0's inputs include a FlipToMuteManager and a
 * FlipToMuteZenRule, the types FeatureProvider builds under its ids 1 and 0.
 */
package app.feature.state;

import android.content.Context;

import app.schedule.JalviBexManager;
import charging.ChargingStateRepository;
import com.motorola.aiservices.sdk.optimizedcharging.OptimizedChargingModel;
import app.content.ObserverHost;
import app.charging.ValbeVexInstrumentation;
import batterylevel.BatteryLevelReceiver;
import batterylevel.RechargeTimeTracker;
import core.hibernation.ValbeVexController;

/**
 * Builds one of several dependencies from four providers; the id selects which one.
 */
public final class ModelProvider implements dagger.internal.Factory
{
    /**
     * Final, so an instance always yields the same one of the three types.
     */
    public final int id;
    public final javax.inject.Provider first;
    public final javax.inject.Provider second;
    public final javax.inject.Provider third;
    public final javax.inject.Provider fourth;

    /**
     * Arguments run first, second, third, fourth, then id; each provider must supply the type its
     * slot is cast to in the chosen case, or get() throws ClassCastException.
     */
    public ModelProvider(final javax.inject.Provider first, final javax.inject.Provider second, final javax.inject.Provider third, final javax.inject.Provider fourth, final int id) {
        this.id = id;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object get() {
        switch (id) {
            case 0: {
                Context context = (Context) first.get();
                ObserverHost policyHelper = (ObserverHost) second.get();
                FlipToMuteManager manager = (FlipToMuteManager) third.get();
                FlipToMuteZenRule zenRule = (FlipToMuteZenRule) fourth.get();
                return new ZenModeController(context, policyHelper, manager, zenRule);
            }
            case 1: {
                OptimizedChargingModel model = (OptimizedChargingModel) first.get();
                ChargingStateRepository chargingState = (ChargingStateRepository) second.get();
                ValbeVexInstrumentation instrumentation = (ValbeVexInstrumentation) third.get();
                JalviBexManager protectionManager = (JalviBexManager) fourth.get();
                return new ValbeVexController(model, chargingState, instrumentation, protectionManager);
            }
            // Both id 1 and this branch read a ChargingStateRepository, but from different slots:
            // second for id 1, third here.
            default: {
                Context context = (Context) first.get();
                BatteryLevelReceiver levelReceiver = (BatteryLevelReceiver) second.get();
                ChargingStateRepository chargingState = (ChargingStateRepository) third.get();
                ObserverHost observerHost = (ObserverHost) fourth.get();
                return new RechargeTimeTracker(context, levelReceiver, chargingState, observerHost);
            }
        }
    }
}
