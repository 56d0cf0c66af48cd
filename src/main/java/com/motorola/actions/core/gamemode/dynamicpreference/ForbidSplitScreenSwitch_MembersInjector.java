package com.motorola.actions.core.gamemode.dynamicpreference;

import W7.a_2;

import app.splitscreen.SplitScreenFeatureManager;

/**
 * Fills the split screen manager field from a provider. The switch's constructor calls the static
 * setter directly instead.
 */
public final class ForbidSplitScreenSwitch_MembersInjector implements a_2 {
    private final l8.a_2 mSplitScreenFeatureManagerProvider;

    public ForbidSplitScreenSwitch_MembersInjector(l8.a_2 provider) {
        this.mSplitScreenFeatureManagerProvider = provider;
    }

    @Override
    public void injectMembers(Object obj) {
        // Any object that is not a ForbidSplitScreenSwitch fails here with ClassCastException.
        injectMembers((ForbidSplitScreenSwitch) obj);
    }

    public static a_2 create(l8.a_2 provider) {
        return new ForbidSplitScreenSwitch_MembersInjector(provider);
    }

    public static void injectMSplitScreenFeatureManager(ForbidSplitScreenSwitch forbidSplitScreenSwitch, SplitScreenFeatureManager splitScreenFeatureManager) {
        forbidSplitScreenSwitch.mSplitScreenFeatureManager = splitScreenFeatureManager;
    }

    public void injectMembers(ForbidSplitScreenSwitch forbidSplitScreenSwitch) {
        injectMSplitScreenFeatureManager(forbidSplitScreenSwitch, (SplitScreenFeatureManager) this.mSplitScreenFeatureManagerProvider.get());
    }
}
