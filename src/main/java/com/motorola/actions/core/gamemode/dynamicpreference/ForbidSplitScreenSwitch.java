/*
 * Two-state game-mode preference for the feature with setting flag 64. Visibility follows the
 * split-screen feature manager's readiness. The on state requires readiness plus GameModeHelper
 * reporting flag 64 blocked, and writes are forwarded to MotorolaSettingsManager. The manager is
 * injected in the constructor through the members injector.
 */
package com.motorola.actions.core.gamemode.dynamicpreference;

import app.actions.support.AppContextHelper;

import app.provider4.AppComponent;

import app.splitscreen.SplitScreenFeatureManager;

import android.content.Context;

import com.motorola.actions.core.gamemode.GameModeHelper;
import com.motorola.extensions.prefmodels.TwoStatePrefDataModel;

import common.MotorolaSettingsManager;

public class ForbidSplitScreenSwitch extends TwoStatePrefDataModel {
    private static final String KEY_FORBID_SPLIT_SCREEN = "key_forbid_split_screen";

    /**
     * Set during construction by the members injector; both readers below dereference it.
     */
    SplitScreenFeatureManager mSplitScreenFeatureManager;

    public ForbidSplitScreenSwitch(Context context, String str) {
        super(context, str);
        ForbidSplitScreenSwitch_MembersInjector.injectMSplitScreenFeatureManager(this,
                ((AppComponent) AppContextHelper.getActionsApplication().getComponent())
                        .splitScreenFeatureManagerProvider.get());
    }

    @Override
    public boolean getBoolean() {
        // The game-mode flag is consulted only when the manager is ready.
        return mSplitScreenFeatureManager.isReady() && GameModeHelper.shouldBlockFeature(64);
    }

    @Override
    public String getKey() {
        return KEY_FORBID_SPLIT_SCREEN;
    }

    @Override
    public boolean isVisible() {
        return mSplitScreenFeatureManager.isReady();
    }

    @Override
    public boolean putBoolean(boolean blockFeature) {
        // Always reports success to the preference framework.
        MotorolaSettingsManager.updateGameModeSetting(64, blockFeature);
        return true;
    }
}
