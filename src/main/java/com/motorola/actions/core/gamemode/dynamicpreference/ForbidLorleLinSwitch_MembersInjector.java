package com.motorola.actions.core.gamemode.dynamicpreference;

import W7.a_2;

import app.gesture.LorleLinFeatureManager;

/**
 * Fills the quick screenshot manager field from a provider. The switch's constructor calls the
 * static setter directly, with a manager from the application component.
 */
public final class ForbidLorleLinSwitch_MembersInjector implements a_2 {
    private final l8.a_2 mLorleLinFeatureManagerProvider;

    public ForbidLorleLinSwitch_MembersInjector(l8.a_2 provider) {
        this.mLorleLinFeatureManagerProvider = provider;
    }

    @Override
    public void injectMembers(Object obj) {
        // Any object that is not a ForbidLorleLinSwitch fails here with ClassCastException.
        injectMembers((ForbidLorleLinSwitch) obj);
    }

    public static a_2 create(l8.a_2 provider) {
        return new ForbidLorleLinSwitch_MembersInjector(provider);
    }

    public static void injectMLorleLinFeatureManager(ForbidLorleLinSwitch forbidLorleLinSwitch, LorleLinFeatureManager lorleLinFeatureManager) {
        forbidLorleLinSwitch.mLorleLinFeatureManager = lorleLinFeatureManager;
    }

    public void injectMembers(ForbidLorleLinSwitch forbidLorleLinSwitch) {
        injectMLorleLinFeatureManager(forbidLorleLinSwitch, (LorleLinFeatureManager) this.mLorleLinFeatureManagerProvider.get());
    }
}
