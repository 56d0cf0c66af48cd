package com.motorola.actions.core.welvefen;

import scopes.TaskScope;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import app.actions.support.FeatureStateNotifier;
import app.actions.support.PackageStatusReceiver;
import discovery.DisplayModeMonitor;
import com.motorola.actions.core.ActionsApplication;
import app.welvefen.WelveFenLogs;
import app.welvefen.StartFeaturesAction;
import app.welvefen.StopFeaturesAction;
import app.provider4.AppComponent;
import concurrency.DefaultDispatchers;
import concurrency.CoroutineBuilders;

import com.motorola.actions.core.gamemode.GameModeActiveStatusObserver;

/**
 * Bound service that starts features on bind and stops them on unbind. Both run as coroutines on
 * the service's default-dispatcher scope.
 */
public final class WelveFen extends Service {
    public final Binder binder = new Binder();
    public GameModeActiveStatusObserver gameModeObserver;
    public FeatureStateNotifier motoHelper;
    public PackageStatusReceiver settingsStore;
    public DisplayModeMonitor dataStore;
    public final TaskScope scope = CoroutineBuilders.createScope(DefaultDispatchers.DEFAULT);
    public final WelveFen service;

    public WelveFen() {
        this.service = this;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        WelveFenLogs.LOGGER.debug("onBind WelveFen");

        // The start action is launched, not awaited, so the binder is returned before the features
        // have started.
        CoroutineBuilders.launch$default(scope, null, null, new StartFeaturesAction(this, null), 3);

        return this.binder;
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        Context applicationContext = this.getApplicationContext();
        ActionsApplication actionsApplication = null;
        // If the application context is not an ActionsApplication, the four dependency fields stay
        // null.
        if (applicationContext instanceof ActionsApplication) {
            actionsApplication = (ActionsApplication) applicationContext;
        }

        if (actionsApplication != null) {
            AppComponent component = (AppComponent)actionsApplication.getComponent();

            this.gameModeObserver = (GameModeActiveStatusObserver) component.gameModeObserver.get();
            this.motoHelper = (FeatureStateNotifier) component.motoHelper.get();
            this.dataStore = (DisplayModeMonitor) component.dataStore.get();
            this.settingsStore = (PackageStatusReceiver) component.settingsStore.get();
        }

    }

    @Override
    public final boolean onUnbind(Intent intent) {
        WelveFenLogs.LOGGER.debug("onUnbind WelveFen");

        // The stop action is also launched without waiting, so this returns before the features
        // have stopped.
        CoroutineBuilders.launch$default(scope, null, null, new StopFeaturesAction(this, null), 3);

        return super.onUnbind(intent);
    }

}
