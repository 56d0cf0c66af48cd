/*
 * A bound service that, when a client binds, runs startFeaturesAction with itself on a background
 * coroutine, and when the client unbinds, runs stopFeaturesAction the same way. onCreate fills the
 * four collaborator fields from the application's dependency component before any bind arrives.
 * The returned binder is a plain Binder with no methods of its own. Clients therefore use binding
 * only to mark when features should run.
 */
package com.motorola.actions.core.welvefen;

import kotlin.Unit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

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
import app.welvefen.StartFeaturesActionKt;
import app.welvefen.StopFeaturesActionKt;
import app.provider4.AppComponent;

import com.motorola.actions.core.gamemode.GameModeActiveStatusObserver;

public final class WelveFen extends Service {
    public final Binder binder = new Binder();
    public GameModeActiveStatusObserver gameModeActiveStatusObserver;
    public FeatureStateNotifier featuresInitializer;
    public PackageStatusReceiver packageStatusReceiver;
    public DisplayModeMonitor displayListener;
    /**
     * Dispatchers.getDefault() puts both launched actions on a background thread pool, off the
     * main thread that delivers the lifecycle callbacks.
     */
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());
    public final WelveFen service;

    public WelveFen() {
        this.service = this;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        WelveFenLogs.LOGGER.debug("onBind WelveFen");

        // launch returns at once, so the binder is handed back before the start action finishes.
        // Nothing here orders this coroutine against the stop coroutine launched in onUnbind.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> {
            StartFeaturesActionKt.startFeaturesAction(this);
            return Unit.INSTANCE;
        });

        return this.binder;
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        Context applicationContext = this.getApplicationContext();
        ActionsApplication actionsApplication = null;
        // The instanceof test is also false for a null context, and in that case all four
        // collaborator fields stay null.
        if (applicationContext instanceof ActionsApplication) {
            actionsApplication = (ActionsApplication) applicationContext;
        }

        if (actionsApplication != null) {
            // The provider fields are read off this component, and each get() supplies the
            // instance stored in the matching field.
            AppComponent component = (AppComponent)actionsApplication.getComponent();

            this.gameModeActiveStatusObserver = component.gameModeObserver.get();
            this.featuresInitializer = component.motoHelper.get();
            this.displayListener = component.dataStore.get();
            this.packageStatusReceiver = component.settingsStore.get();
        }

    }

    @Override
    public final boolean onUnbind(Intent intent) {
        WelveFenLogs.LOGGER.debug("onUnbind WelveFen");

        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> {
            StopFeaturesActionKt.stopFeaturesAction(this);
            return Unit.INSTANCE;
        });

        // Service's default onUnbind returns false, so a later bind calls onBind again rather than
        // onRebind, and a new start action is launched.
        return super.onUnbind(intent);
    }

}
