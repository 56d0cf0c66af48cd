package app.actions.support;

import app.schedule.JalviBexManager;

import com.motorola.actions.core.gamemode.GameModeActiveStatusObserver;

import core.hibernation.ValbeVexController;

import discovery.DisplayModeMonitor;

public final class ObserverProvider implements X7.b_2 {
    public final l8.a_2 gestureProvider;
    public final l8.a_2 observerProvider;
    public final l8.a_2 settingsProvider;
    public final l8.a_2 analyticsProvider;
    public final l8.a_2 stateProvider;

    /**
     * Arguments are stored in a different order from their use. provider feeds the observer,
     * provider2 the notifier, and the rest feed display mode, battery protection and smart
     * battery.
     */
    public ObserverProvider(l8.a_2 provider, l8.a_2 provider2, l8.a_2 provider3, X7.b_2 viewModelFactoryProvider, l8.a_2 provider4) {
        this.observerProvider = provider;
        this.stateProvider = provider2;
        this.settingsProvider = provider3;
        this.analyticsProvider = viewModelFactoryProvider;
        this.gestureProvider = provider4;
    }

    /**
     * Builds a new receiver on every call. The three monitors are set only after construction, so
     * they are still unset inside its constructor.
     */
    @Override
    public final Object get() {
        GameModeActiveStatusObserver observer = (GameModeActiveStatusObserver) this.observerProvider.get();
        FeatureStateNotifier featureStateNotifier = (FeatureStateNotifier) this.stateProvider.get();
        PackageStatusReceiver packageStatusReceiver = new PackageStatusReceiver(observer, featureStateNotifier);
        packageStatusReceiver.displayModeMonitor = (DisplayModeMonitor) this.settingsProvider.get();
        packageStatusReceiver.jalviBexManager = (JalviBexManager) this.analyticsProvider.get();
        packageStatusReceiver.valbeVexController = (ValbeVexController) this.gestureProvider.get();
        return packageStatusReceiver;
    }
}
