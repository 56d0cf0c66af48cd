package com.motorola.actions.core.gamemode.dynamicpreference;

import W7.a_2;

import app.flash.BelneTraFeatureManager;

/**
 * Fills the feature manager field from a provider. The switch's constructor calls the static
 * setter directly, with a manager taken from the application component.
 */
public final class ForbidChopChopSwitch_MembersInjector implements a_2 {
    private final l8.a_2 mBelneTraFeatureManagerProvider;

    public ForbidChopChopSwitch_MembersInjector(l8.a_2 provider) {
        this.mBelneTraFeatureManagerProvider = provider;
    }

    @Override
    public void injectMembers(Object obj) {
        // Any object that is not a ForbidChopChopSwitch fails here with ClassCastException.
        injectMembers((ForbidChopChopSwitch) obj);
    }

    public static a_2 create(l8.a_2 provider) {
        return new ForbidChopChopSwitch_MembersInjector(provider);
    }

    public static void injectMBelneTraFeatureManager(ForbidChopChopSwitch forbidChopChopSwitch, BelneTraFeatureManager belneTraFeatureManager) {
        forbidChopChopSwitch.mBelneTraFeatureManager = belneTraFeatureManager;
    }

    public void injectMembers(ForbidChopChopSwitch forbidChopChopSwitch) {
        injectMBelneTraFeatureManager(forbidChopChopSwitch, (BelneTraFeatureManager) this.mBelneTraFeatureManagerProvider.get());
    }
}
