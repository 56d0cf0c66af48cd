/*
 * Sets the QuickCaptureFeatureManager field on a ForbidQuickCaptureSwitch that already exists. The
 * constructor stores a provider. Each injectMembers call then asks that provider for a manager and
 * writes it through the static helper, so this class does not touch the field until injection
 * runs.
 */
package com.motorola.actions.gamemode.dynamicpreference;

import le.MembersInjector;

import t9.QuickCaptureFeatureManager;

import xe.Provider;

public final class ForbidQuickCaptureSwitch_MembersInjector implements MembersInjector<ForbidQuickCaptureSwitch> {
    private final Provider<QuickCaptureFeatureManager> mQuickCaptureFeatureManagerProvider;

    public ForbidQuickCaptureSwitch_MembersInjector(Provider<QuickCaptureFeatureManager> mQuickCaptureFeatureManagerProvider2) {
        this.mQuickCaptureFeatureManagerProvider = mQuickCaptureFeatureManagerProvider2;
    }

    /**
     * Static factory that does the same as calling the constructor.
     */
    public static MembersInjector<ForbidQuickCaptureSwitch> create(Provider<QuickCaptureFeatureManager> mQuickCaptureFeatureManagerProvider2) {
        return new ForbidQuickCaptureSwitch_MembersInjector(mQuickCaptureFeatureManagerProvider2);
    }

    /**
     * Assigns directly with no null check, so a caller can set the field without building an
     * injector.
     */
    public static void injectMQuickCaptureFeatureManager(ForbidQuickCaptureSwitch instance, QuickCaptureFeatureManager mQuickCaptureFeatureManager) {
        instance.mQuickCaptureFeatureManager = mQuickCaptureFeatureManager;
    }

    public void injectMembers(ForbidQuickCaptureSwitch instance) {
        injectMQuickCaptureFeatureManager(instance, this.mQuickCaptureFeatureManagerProvider.get());
    }
}
