/*
 * Fills the mMuteSoundFeatureManager field of a ForbidMuteSoundSwitch: injectMembers takes a value
 * from the stored provider and passes it to the static setter, which callers can also use
 * directly.
 */
package com.motorola.actions.gamemode.dynamicpreference;

import b.a.a.m1.i;

import p.a;

public final class ForbidMuteSoundSwitch_MembersInjector implements a<ForbidMuteSoundSwitch> {
  private final r.a.a<i> mMuteSoundFeatureManagerProvider;

  public ForbidMuteSoundSwitch_MembersInjector(r.a.a<i> mMuteSoundFeatureManagerProvider) {
    this.mMuteSoundFeatureManagerProvider = mMuteSoundFeatureManagerProvider;
  }

  public static a<ForbidMuteSoundSwitch> create(r.a.a<i> mMuteSoundFeatureManagerProvider) {
    return new ForbidMuteSoundSwitch_MembersInjector(mMuteSoundFeatureManagerProvider);
  }

  @Override
  public void injectMembers(ForbidMuteSoundSwitch instance) {
    // The provider is queried on each call, so each instance receives whatever get() returns at
    // that moment.
    injectMMuteSoundFeatureManager(instance, mMuteSoundFeatureManagerProvider.get());
  }

  public static void injectMMuteSoundFeatureManager(ForbidMuteSoundSwitch instance,
      i mMuteSoundFeatureManager) {
    // A direct field write, so the field must stay visible to this package.
    instance.mMuteSoundFeatureManager = mMuteSoundFeatureManager;
  }
}
