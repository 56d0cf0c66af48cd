/*
 * Dagger factory for GameModeActiveStatusObserver. get() takes a Context from the stored provider
 * on each call and builds a new observer through newInstance, which can also be called directly
 * with a Context.
 */
package com.motorola.actions.core.gamemode;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class GameModeActiveStatusObserver_Factory implements Factory<GameModeActiveStatusObserver> {
    private final Provider contextProvider;

    public GameModeActiveStatusObserver_Factory(Provider provider) {
        this.contextProvider = provider;
    }

    public static GameModeActiveStatusObserver_Factory create(Provider provider) {
        return new GameModeActiveStatusObserver_Factory(provider);
    }

    public static GameModeActiveStatusObserver newInstance(Context context) {
        return new GameModeActiveStatusObserver(context);
    }

    @Override
    public GameModeActiveStatusObserver get() {
        // The raw provider is cast unchecked; a provider returning anything other than a Context
        // throws ClassCastException here.
        return newInstance((Context) this.contextProvider.get());
    }
}
