package app.provider4;

import com.motorola.actions.core.ActionsApplication;

import app.holders.ComponentHolder;

import di.ComponentBase;

import javax.inject.Provider;

import app.battery.ValbeVexModeHolder;
import app.battery.ValbeVexModeHolderAlt;
import app.battery.prediction.PredictionServiceConnection;
import app.charging.ValbeVexInstrumentation;
import app.observers.OptimizedChargingObserver;
import app.observers.OverchargeProtectionObserver;
import app.pelvavel.ValbeVexChargingCallback;
import app.power.PowerConnectionReceiver;
import app.schedule.JalviBexManager;
import com.motorola.aiservices.sdk.optimizedcharging.OptimizedChargingModel;
import core.hibernation.ValbeVexController;
import dagger.internal.DoubleCheck;
import locale.LocaleChangedReceiver;

/**
 * The application's dependency graph, built once by ActionsApplication. Each provider builds or
 * hands out one class the app needs; the switches build the component holder of each service in the
 * application's service map.
 */
public final class AppComponent implements ComponentBase {
    public final AppComponent appComponent = this;
    public final ActionsApplication application;

    public final Provider<ComponentHolder> welvaRelSwitch = new ProviderSwitch(this, 0);
    public final Provider<ComponentHolder> debugOptionsSwitch = new ProviderSwitch(this, 1);
    public final Provider<ComponentHolder> flipToMuteSwitch = new ProviderSwitch(this, 2);
    public final Provider<ComponentHolder> lorleLinSwitch = new ProviderSwitch(this, 3);
    public final Provider<ComponentHolder> valbeVexSwitch = new ProviderSwitch(this, 4);
    public final Provider<ComponentHolder> splitScreenSwitch = new ProviderSwitch(this, 5);
    public final Provider<ComponentHolder> mediaControlSwitch = new ProviderSwitch(this, 6);
    public final Provider<ComponentHolder> quickCaptureSwitch = new ProviderSwitch(this, 7);
    public final Provider<ComponentHolder> belneTraSwitch = new ProviderSwitch(this, 8);
    public final Provider<ComponentHolder> tapTapSwitch = new ProviderSwitch(this, 9);
    public final Provider<ComponentHolder> approachToSilenceSwitch = new ProviderSwitch(this, 10);
    public final Provider<ComponentHolder> lanviNoSwitch = new ProviderSwitch(this, 11);
    public final Provider<ComponentHolder> proxyNotificationSwitch = new ProviderSwitch(this, 12);

    // Core: settings screens, feature bootstrap, shared classes.

    // Tap tap and media control.

    // Quick capture and flash on chop.

    // Quick screenshot and split screen.

    // Flip to mute, lift to silence, approach to silence and approach to AI.

    // Smart battery, battery protection and optimized charging.
    public final Provider<JalviBexManager> valbeVexRepositoryProvider = DoubleCheck.provider(JalviBexManager::new);
    public final Provider<JalviBexManager> jalviBexManagerProvider = valbeVexRepositoryProvider;
    public final Provider<LocaleChangedReceiver> localeChangedReceiverProvider = DoubleCheck.provider(() -> new LocaleChangedReceiver(this.application));
    public final Provider<OverchargeProtectionObserver> overchargeProtectionObserverProvider = DoubleCheck.provider(() -> new OverchargeProtectionObserver(this.application));
    public final Provider<OptimizedChargingObserver> optimizedChargingObserverProvider = DoubleCheck.provider(() -> new OptimizedChargingObserver(this.application));
    public final Provider<OptimizedChargingModel> optimizedChargingModelProvider = DoubleCheck.provider(() -> new OptimizedChargingModel(this.application));
    public final Provider<ValbeVexController> valbeVexControllerProvider = DoubleCheck.provider(() -> new ValbeVexController(
            this.application, overchargeProtectionObserverProvider.get(), optimizedChargingObserverProvider.get(), optimizedChargingModelProvider.get()));
    public final Provider<ValbeVexController> valbeVexManagerProvider = valbeVexControllerProvider;
    public final Provider<ValbeVexModeHolderAlt> overchargeProtectionFDNManagerProvider = DoubleCheck.provider(() -> {
        ValbeVexModeHolderAlt holder = new ValbeVexModeHolderAlt();
        holder.controller = valbeVexControllerProvider.get();
        return holder;
    });
    public final Provider<ValbeVexModeHolder> jalviBexFDNManagerProvider = DoubleCheck.provider(() -> {
        ValbeVexModeHolder holder = new ValbeVexModeHolder();
        holder.controller = valbeVexControllerProvider.get();
        return holder;
    });
    public final Provider<ValbeVexModule> valbeVexModuleProvider = DoubleCheck.provider(() -> new ValbeVexModule(
            this.application, null, null, null, overchargeProtectionObserverProvider.get(), optimizedChargingObserverProvider.get()));
    public final Provider<PowerConnectionReceiver> powerConnectionReceiverProvider = DoubleCheck.provider(() -> new PowerConnectionReceiver(this.application));
    public final Provider<ValbeVexInstrumentation> valbeVexInstrumentationProvider = DoubleCheck.provider(() -> new ValbeVexInstrumentation(valbeVexRepositoryProvider.get()));
    public final Provider<PredictionServiceConnection> predictionServiceConnectionProvider = DoubleCheck.provider(() -> new PredictionServiceConnection(
            this.application, valbeVexRepositoryProvider.get(), valbeVexInstrumentationProvider.get()));
    public final Provider<ValbeVexChargingCallback> aiServicesHandlerProvider = DoubleCheck.provider(() -> new ValbeVexChargingCallback(
            optimizedChargingModelProvider.get(), valbeVexRepositoryProvider.get(), valbeVexInstrumentationProvider.get(), powerConnectionReceiverProvider.get()));

    // Edge lights, attentive display, lift to unlock, look and talk; Settings integration; discovery.

    // AI services and context engine.

    public AppComponent(ActionsApplication application) {
        this.application = application;
    }
}
