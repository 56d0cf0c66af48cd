/*
 * Dagger members injector that sets the split-screen feature manager on a ForbidSplitScreenSwitch.
 * It offers a static setter used by the switch's constructor and an injectMembers path that draws
 * a new value from the stored provider.
 */
package com.motorola.actions.core.gamemode.dynamicpreference;

import dagger.MembersInjector;

import app.splitscreen.SplitScreenFeatureManager;

public final class ForbidSplitScreenSwitch_MembersInjector implements MembersInjector {
    private final javax.inject.Provider mSplitScreenFeatureManagerProvider;

    public ForbidSplitScreenSwitch_MembersInjector(javax.inject.Provider provider) {
        this.mSplitScreenFeatureManagerProvider = provider;
    }

    @Override
    public void injectMembers(Object obj) {
        // Any other object type throws ClassCastException.
        injectMembers((ForbidSplitScreenSwitch) obj);
    }

    public static MembersInjector create(javax.inject.Provider provider) {
        return new ForbidSplitScreenSwitch_MembersInjector(provider);
    }

    /**
     * Assigns without validation; a null manager breaks the switch's isVisible and getBoolean.
     */
    public static void injectMSplitScreenFeatureManager(ForbidSplitScreenSwitch forbidSplitScreenSwitch, SplitScreenFeatureManager splitScreenFeatureManager) {
        forbidSplitScreenSwitch.mSplitScreenFeatureManager = splitScreenFeatureManager;
    }

    public void injectMembers(ForbidSplitScreenSwitch forbidSplitScreenSwitch) {
        injectMSplitScreenFeatureManager(forbidSplitScreenSwitch, (SplitScreenFeatureManager) this.mSplitScreenFeatureManagerProvider.get());
    }
}
