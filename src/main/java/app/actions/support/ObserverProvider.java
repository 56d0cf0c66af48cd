/*
 * Builds a new PackageStatusReceiver on each get call. The observer and state providers feed its
 * constructor, then three more providers fill its displayModeMonitor, jalviBexManager and
 * valbeVexController fields. Every provider is queried on each call, so whether receivers share
 * these objects depends on what those providers return.
 */
package app.actions.support;

import app.schedule.JalviBexManager;

import com.motorola.actions.core.gamemode.GameModeActiveStatusObserver;

import core.hibernation.ValbeVexController;

import discovery.DisplayModeMonitor;

public final class ObserverProvider implements javax.inject.Provider {
    public final javax.inject.Provider gestureProvider;
    public final javax.inject.Provider observerProvider;
    public final javax.inject.Provider settingsProvider;
    public final javax.inject.Provider analyticsProvider;
    public final javax.inject.Provider stateProvider;

    /**
     * Parameter order differs from field order: provider2 becomes stateProvider,
     * viewModelFactoryProvider becomes analyticsProvider and provider4 becomes gestureProvider, so
     * call sites must pass providers in this order.
     */
    public ObserverProvider(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider viewModelFactoryProvider, javax.inject.Provider provider4) {
        this.observerProvider = provider;
        this.stateProvider = provider2;
        this.settingsProvider = provider3;
        this.analyticsProvider = viewModelFactoryProvider;
        this.gestureProvider = provider4;
    }

    @Override
    public final Object get() {
        GameModeActiveStatusObserver observer = (GameModeActiveStatusObserver) this.observerProvider.get();
        FeatureStateNotifier featureStateNotifier = (FeatureStateNotifier) this.stateProvider.get();
        PackageStatusReceiver packageStatusReceiver = new PackageStatusReceiver(observer, featureStateNotifier);
        // Field names do not match the types: settingsProvider supplies the DisplayModeMonitor,
        // analyticsProvider the JalviBexManager and gestureProvider the ValbeVexController; a
        // provider yielding another type makes the cast throw ClassCastException.
        packageStatusReceiver.displayModeMonitor = (DisplayModeMonitor) this.settingsProvider.get();
        packageStatusReceiver.jalviBexManager = (JalviBexManager) this.analyticsProvider.get();
        packageStatusReceiver.valbeVexController = (ValbeVexController) this.gestureProvider.get();
        return packageStatusReceiver;
    }
}
