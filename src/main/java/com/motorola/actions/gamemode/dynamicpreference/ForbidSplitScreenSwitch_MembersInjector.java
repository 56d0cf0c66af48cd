/*
 * Gives a ForbidSplitScreenSwitch its SplitScreenFeatureManager after the object is built. The
 * provider is held from construction. injectMembers calls get on it once per call and passes the
 * result to the static setter, so a switch injected twice receives whatever the provider returns
 * each time.
 */
package com.motorola.actions.gamemode.dynamicpreference;

import le.MembersInjector;

import pb.SplitScreenFeatureManager;

import xe.Provider;

public final class ForbidSplitScreenSwitch_MembersInjector implements MembersInjector<ForbidSplitScreenSwitch> {
    private final Provider<SplitScreenFeatureManager> mSplitScreenFeatureManagerProvider;

    public ForbidSplitScreenSwitch_MembersInjector(Provider<SplitScreenFeatureManager> mSplitScreenFeatureManagerProvider2) {
        this.mSplitScreenFeatureManagerProvider = mSplitScreenFeatureManagerProvider2;
    }

    public static MembersInjector<ForbidSplitScreenSwitch> create(Provider<SplitScreenFeatureManager> mSplitScreenFeatureManagerProvider2) {
        return new ForbidSplitScreenSwitch_MembersInjector(mSplitScreenFeatureManagerProvider2);
    }

    /**
     * Overwrites any existing value on the instance and accepts null unchanged.
     */
    public static void injectMSplitScreenFeatureManager(ForbidSplitScreenSwitch instance, SplitScreenFeatureManager mSplitScreenFeatureManager) {
        instance.mSplitScreenFeatureManager = mSplitScreenFeatureManager;
    }

    /**
     * A new value is requested from the provider each time this runs.
     */
    public void injectMembers(ForbidSplitScreenSwitch instance) {
        injectMSplitScreenFeatureManager(instance, this.mSplitScreenFeatureManagerProvider.get());
    }
}
