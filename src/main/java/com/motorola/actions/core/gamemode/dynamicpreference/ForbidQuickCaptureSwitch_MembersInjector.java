package com.motorola.actions.core.gamemode.dynamicpreference;

import W7.a_2;

import app.log.settings.QuickCaptureFeatureManager;

/**
 * Fills the quick capture manager field from a provider. The switch's constructor calls the static
 * setter directly instead.
 */
public final class ForbidQuickCaptureSwitch_MembersInjector implements a_2 {
    private final l8.a_2 mQuickCaptureFeatureManagerProvider;

    public ForbidQuickCaptureSwitch_MembersInjector(l8.a_2 provider) {
        this.mQuickCaptureFeatureManagerProvider = provider;
    }

    @Override
    public void injectMembers(Object obj) {
        // Any object that is not a ForbidQuickCaptureSwitch fails here with ClassCastException.
        injectMembers((ForbidQuickCaptureSwitch) obj);
    }

    public static a_2 create(l8.a_2 provider) {
        return new ForbidQuickCaptureSwitch_MembersInjector(provider);
    }

    public static void injectMQuickCaptureFeatureManager(ForbidQuickCaptureSwitch forbidQuickCaptureSwitch, QuickCaptureFeatureManager quickCaptureFeatureManager) {
        forbidQuickCaptureSwitch.mQuickCaptureFeatureManager = quickCaptureFeatureManager;
    }

    public void injectMembers(ForbidQuickCaptureSwitch forbidQuickCaptureSwitch) {
        injectMQuickCaptureFeatureManager(forbidQuickCaptureSwitch, (QuickCaptureFeatureManager) this.mQuickCaptureFeatureManagerProvider.get());
    }
}
