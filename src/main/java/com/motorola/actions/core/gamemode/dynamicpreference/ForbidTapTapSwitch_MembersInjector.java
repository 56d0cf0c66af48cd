package com.motorola.actions.core.gamemode.dynamicpreference;

import W7.a_2;

import app.taptap3.TapTapFeatureManager;

/**
 * Writes the tapTapFeatureManager field directly, so that field must stay visible within this
 * package.
 */
public final class ForbidTapTapSwitch_MembersInjector implements a_2 {
    private final l8.a_2 tapTapFeatureManagerProvider;

    public ForbidTapTapSwitch_MembersInjector(l8.a_2 provider) {
        this.tapTapFeatureManagerProvider = provider;
    }

    @Override
    public void injectMembers(Object obj) {
        // Any object that is not a ForbidTapTapSwitch fails here with ClassCastException.
        injectMembers((ForbidTapTapSwitch) obj);
    }

    public static a_2 create(l8.a_2 provider) {
        return new ForbidTapTapSwitch_MembersInjector(provider);
    }

    public static void injectTapTapFeatureManager(ForbidTapTapSwitch forbidTapTapSwitch, TapTapFeatureManager tapTapFeatureManager) {
        forbidTapTapSwitch.tapTapFeatureManager = tapTapFeatureManager;
    }

    public void injectMembers(ForbidTapTapSwitch forbidTapTapSwitch) {
        injectTapTapFeatureManager(forbidTapTapSwitch, (TapTapFeatureManager) this.tapTapFeatureManagerProvider.get());
    }
}
