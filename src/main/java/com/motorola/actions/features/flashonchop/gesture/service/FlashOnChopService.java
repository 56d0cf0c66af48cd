/*
 * Runs flash on chop while the service lives. onCreate creates and starts the gesture manager and
 * subscribes to the main preferences. onDestroy unsubscribes and terminates the manager. A
 * preference change of the enabled key to off makes the service stop itself, which leads to
 * onDestroy.
 */
package com.motorola.actions.features.flashonchop.gesture.service;

import android.content.Intent;
import android.content.SharedPreferences;

import app.actions.listeners.BelneTraManager;
import app.actions.listeners.PreferenceChangeListener;
import app.actions.support.FeatureType;
import app.device.Logger2;
import app.features.FeatureKey;
import app.preferences.PreferenceStore;
import app.provider4.ServiceHolderO;
import app.service.ServiceDelegate;
import app.welvefen.LifecycleBaseService;

import com.motorola.actions.core.ActionsApplication;

import component.ApplicationProvider;

/**
 * Runs flash on chop while started: the manager listens for the chop-chop gesture and toggles the
 * torch. Turning the feature off in the preferences stops the service.
 */
public final class FlashOnChopService extends LifecycleBaseService {
    public static final Logger2 LOG = new Logger2(FlashOnChopService.class, FeatureKey.FLASH_ON_CHOP.tag);
    public BelneTraManager belneTraManager;
    /**
     * Listener kind 1 reports changes back to this service's onPreferenceChanged.
     */
    public final PreferenceChangeListener preferenceListener = new PreferenceChangeListener(1, this);

    @Override
    public final void setupComponent(ApplicationProvider application) {
        // The delegate is set only when the component is a ServiceHolderO; otherwise it is left
        // untouched.
        Object holder = ((ActionsApplication) application).serviceComponent(FlashOnChopService.class);
        if (holder instanceof ServiceHolderO) {
            ((ServiceHolderO) holder).provider = new ServiceDelegate(this);
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        LOG.debug("onCreate");
        // The manager is built in onCreate, so there is one per service instance and not one per
        // start command.
        belneTraManager = new BelneTraManager(this);
        belneTraManager.start();
        SharedPreferences prefs = PreferenceStore.getPreferences(PreferenceStore.MAIN);
        // With no main preferences, no listener is registered and turning the feature off cannot
        // stop the service.
        if (prefs != null) {
            prefs.registerOnSharedPreferenceChangeListener(preferenceListener);
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        LOG.debug("onStartCommand, intent: " + intent);
        // START_STICKY asks the system to recreate the service, and with it the manager, after it
        // is killed.
        return START_STICKY;
    }

    @Override
    public final void onDestroy() {
        LOG.debug("onDestroy");
        SharedPreferences prefs = PreferenceStore.getPreferences(PreferenceStore.MAIN);
        if (prefs != null) {
            // The listener goes first, so no preference change arrives while the manager is being
            // torn down.
            prefs.unregisterOnSharedPreferenceChangeListener(preferenceListener);
        }
        if (belneTraManager != null) {
            belneTraManager.terminate();
            // Cleared after terminate so the manager is not terminated twice.
            belneTraManager = null;
        }
        super.onDestroy();
    }

    public final void onPreferenceChanged(String key) {
        // Stops only when this key changed and its value is now false; the default comes from
        // FeatureType when no value is stored.
        if ("actions_foc_enabled".equals(key)
                && !PreferenceStore.getBoolean("actions_foc_enabled", FeatureType.FLASH_ON_CHOP.defaultEnabled)) {
            LOG.debug("onPreferenceChanged - disabled, stopping");
            stopSelf();
        }
    }
}
