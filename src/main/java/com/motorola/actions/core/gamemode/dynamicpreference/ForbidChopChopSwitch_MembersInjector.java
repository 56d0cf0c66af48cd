/*
 * Dagger members injector that fills the feature manager field of a ForbidChopChopSwitch. Callers
 * either pass the value to the static setter, as the switch's constructor does, or call
 * injectMembers, which takes a fresh value from the stored provider.
 */
package com.motorola.actions.core.gamemode.dynamicpreference;

import dagger.MembersInjector;

import app.flash.BelneTraFeatureManager;

public final class ForbidChopChopSwitch_MembersInjector implements MembersInjector {
    private final javax.inject.Provider mBelneTraFeatureManagerProvider;

    public ForbidChopChopSwitch_MembersInjector(javax.inject.Provider provider) {
        this.mBelneTraFeatureManagerProvider = provider;
    }

    @Override
    public void injectMembers(Object obj) {
        // Non-ForbidChopChopSwitch objects fail with ClassCastException.
        injectMembers((ForbidChopChopSwitch) obj);
    }

    public static MembersInjector create(javax.inject.Provider provider) {
        return new ForbidChopChopSwitch_MembersInjector(provider);
    }

    /**
     * Plain field assignment with no null check; a null argument leaves the switch unable to
     * answer isVisible or getBoolean.
     */
    public static void injectMBelneTraFeatureManager(ForbidChopChopSwitch forbidChopChopSwitch, BelneTraFeatureManager belneTraFeatureManager) {
        forbidChopChopSwitch.mBelneTraFeatureManager = belneTraFeatureManager;
    }

    public void injectMembers(ForbidChopChopSwitch forbidChopChopSwitch) {
        injectMBelneTraFeatureManager(forbidChopChopSwitch, (BelneTraFeatureManager) this.mBelneTraFeatureManagerProvider.get());
    }
}
