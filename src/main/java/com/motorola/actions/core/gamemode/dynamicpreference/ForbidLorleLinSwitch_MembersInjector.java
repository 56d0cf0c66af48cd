/*
 * Dagger members injector that sets the feature manager field of a ForbidLorleLinSwitch. The
 * static setter serves the switch's own constructor, and the instance method pulls a new value
 * from the stored provider.
 */
package com.motorola.actions.core.gamemode.dynamicpreference;

import dagger.MembersInjector;

import app.gesture.LorleLinFeatureManager;

public final class ForbidLorleLinSwitch_MembersInjector implements MembersInjector {
    private final javax.inject.Provider mLorleLinFeatureManagerProvider;

    public ForbidLorleLinSwitch_MembersInjector(javax.inject.Provider provider) {
        this.mLorleLinFeatureManagerProvider = provider;
    }

    @Override
    public void injectMembers(Object obj) {
        // Any object that is not a ForbidLorleLinSwitch fails here with ClassCastException.
        injectMembers((ForbidLorleLinSwitch) obj);
    }

    public static MembersInjector create(javax.inject.Provider provider) {
        return new ForbidLorleLinSwitch_MembersInjector(provider);
    }

    /**
     * Assigns directly without checks; a later call overwrites the earlier manager.
     */
    public static void injectMLorleLinFeatureManager(ForbidLorleLinSwitch forbidLorleLinSwitch, LorleLinFeatureManager lorleLinFeatureManager) {
        forbidLorleLinSwitch.mLorleLinFeatureManager = lorleLinFeatureManager;
    }

    /**
     * The provider result is cast unchecked to LorleLinFeatureManager.
     */
    public void injectMembers(ForbidLorleLinSwitch forbidLorleLinSwitch) {
        injectMLorleLinFeatureManager(forbidLorleLinSwitch, (LorleLinFeatureManager) this.mLorleLinFeatureManagerProvider.get());
    }
}
