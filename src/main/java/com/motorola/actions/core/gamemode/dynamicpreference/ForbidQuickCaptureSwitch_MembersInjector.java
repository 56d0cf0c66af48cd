/*
 * Dagger members injector that assigns the feature manager field of a ForbidQuickCaptureSwitch.
 * The static setter is what the switch's constructor calls, while injectMembers asks the stored
 * provider for a value each time.
 */
package com.motorola.actions.core.gamemode.dynamicpreference;

import dagger.MembersInjector;

import app.log.settings.QuickCaptureFeatureManager;

public final class ForbidQuickCaptureSwitch_MembersInjector implements MembersInjector {
    private final javax.inject.Provider mQuickCaptureFeatureManagerProvider;

    public ForbidQuickCaptureSwitch_MembersInjector(javax.inject.Provider provider) {
        this.mQuickCaptureFeatureManagerProvider = provider;
    }

    @Override
    public void injectMembers(Object obj) {
        // Objects of any other type throw ClassCastException.
        injectMembers((ForbidQuickCaptureSwitch) obj);
    }

    public static MembersInjector create(javax.inject.Provider provider) {
        return new ForbidQuickCaptureSwitch_MembersInjector(provider);
    }

    /**
     * Direct field write with no null check; each call replaces the previous manager.
     */
    public static void injectMQuickCaptureFeatureManager(ForbidQuickCaptureSwitch forbidQuickCaptureSwitch, QuickCaptureFeatureManager quickCaptureFeatureManager) {
        forbidQuickCaptureSwitch.mQuickCaptureFeatureManager = quickCaptureFeatureManager;
    }

    /**
     * The provider's result is cast unchecked before assignment.
     */
    public void injectMembers(ForbidQuickCaptureSwitch forbidQuickCaptureSwitch) {
        injectMQuickCaptureFeatureManager(forbidQuickCaptureSwitch, (QuickCaptureFeatureManager) this.mQuickCaptureFeatureManagerProvider.get());
    }
}
