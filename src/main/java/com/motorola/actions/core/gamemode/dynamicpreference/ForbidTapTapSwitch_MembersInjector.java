/*
 * Dagger members injector that assigns the tapTapFeatureManager field of a ForbidTapTapSwitch. A
 * caller may pass the value to the static setter or call injectMembers, which fetches one from the
 * stored provider and casts it unchecked.
 */
package com.motorola.actions.core.gamemode.dynamicpreference;

import dagger.MembersInjector;

import app.taptap3.TapTapFeatureManager;

public final class ForbidTapTapSwitch_MembersInjector implements MembersInjector {
    private final javax.inject.Provider tapTapFeatureManagerProvider;

    public ForbidTapTapSwitch_MembersInjector(javax.inject.Provider provider) {
        this.tapTapFeatureManagerProvider = provider;
    }

    @Override
    public void injectMembers(Object obj) {
        // Casting an object of another type throws ClassCastException.
        injectMembers((ForbidTapTapSwitch) obj);
    }

    public static MembersInjector create(javax.inject.Provider provider) {
        return new ForbidTapTapSwitch_MembersInjector(provider);
    }

    public static void injectTapTapFeatureManager(ForbidTapTapSwitch forbidTapTapSwitch, TapTapFeatureManager tapTapFeatureManager) {
        // Writes the field directly; a second call overwrites the first value.
        forbidTapTapSwitch.tapTapFeatureManager = tapTapFeatureManager;
    }

    public void injectMembers(ForbidTapTapSwitch forbidTapTapSwitch) {
        injectTapTapFeatureManager(forbidTapTapSwitch, (TapTapFeatureManager) this.tapTapFeatureManagerProvider.get());
    }
}
