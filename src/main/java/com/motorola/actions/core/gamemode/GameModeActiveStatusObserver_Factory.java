package com.motorola.actions.core.gamemode;

import X7.b_2;

import android.content.Context;

import l8.a_2;

/**
 * Each get() builds a new observer with the context the provider returns at that moment. Nothing
 * is cached.
 */
public final class GameModeActiveStatusObserver_Factory implements b_2 {
    private final a_2 contextProvider;

    public GameModeActiveStatusObserver_Factory(a_2 provider) {
        this.contextProvider = provider;
    }

    public static GameModeActiveStatusObserver_Factory create(a_2 provider) {
        return new GameModeActiveStatusObserver_Factory(provider);
    }

    public static GameModeActiveStatusObserver newInstance(Context context) {
        return new GameModeActiveStatusObserver(context);
    }

    @Override
    public GameModeActiveStatusObserver get() {
        return newInstance((Context) this.contextProvider.get());
    }
}
