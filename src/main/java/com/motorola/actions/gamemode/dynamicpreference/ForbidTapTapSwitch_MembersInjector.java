/*
 * Fills the tapTapFeatureManager field of a ForbidTapTapSwitch. A provider kept since construction
 * is queried on each injectMembers call, and the static helper writes the returned manager into
 * the instance.
 */
package com.motorola.actions.gamemode.dynamicpreference;

import le.MembersInjector;

import tb.TapTapFeatureManager;

import xe.Provider;

public final class ForbidTapTapSwitch_MembersInjector implements MembersInjector<ForbidTapTapSwitch> {
    private final Provider<TapTapFeatureManager> tapTapFeatureManagerProvider;

    public ForbidTapTapSwitch_MembersInjector(Provider<TapTapFeatureManager> tapTapFeatureManagerProvider2) {
        this.tapTapFeatureManagerProvider = tapTapFeatureManagerProvider2;
    }

    public static MembersInjector<ForbidTapTapSwitch> create(Provider<TapTapFeatureManager> tapTapFeatureManagerProvider2) {
        return new ForbidTapTapSwitch_MembersInjector(tapTapFeatureManagerProvider2);
    }

    /**
     * Assigns directly, replacing any earlier value, and can be called on its own without an
     * injector instance.
     */
    public static void injectTapTapFeatureManager(ForbidTapTapSwitch instance, TapTapFeatureManager tapTapFeatureManager) {
        instance.tapTapFeatureManager = tapTapFeatureManager;
    }

    /**
     * Uses the provider's result for this call without checking it.
     */
    public void injectMembers(ForbidTapTapSwitch instance) {
        injectTapTapFeatureManager(instance, this.tapTapFeatureManagerProvider.get());
    }
}
