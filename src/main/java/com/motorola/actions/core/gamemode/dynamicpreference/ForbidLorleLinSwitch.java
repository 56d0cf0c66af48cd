/*
 * Two-state game-mode preference for the feature with setting flag 1, stored under the
 * quick-screenshot key. Visibility follows the injected feature manager's readiness. The on state
 * requires readiness plus GameModeHelper reporting flag 1 blocked, and writes go to
 * MotorolaSettingsManager. The constructor reaches the component through the application context
 * and injects the manager by hand.
 */
package com.motorola.actions.core.gamemode.dynamicpreference;

import app.actions.support.AppContextHelper;

import app.gesture.LorleLinFeatureManager;

import app.provider4.AppComponent;

import android.content.Context;

import com.motorola.actions.core.ActionsApplication;
import com.motorola.actions.core.gamemode.GameModeHelper;
import com.motorola.extensions.prefmodels.TwoStatePrefDataModel;

import common.MotorolaSettingsManager;

public class ForbidLorleLinSwitch extends TwoStatePrefDataModel {
    private static final String KEY_FORBID_QUICK_SCREENSHOT = "key_forbid_quick_screenshot";

    /**
     * Assigned by the members injector during construction; every method below dereferences it.
     */
    LorleLinFeatureManager mLorleLinFeatureManager;

    public ForbidLorleLinSwitch(Context context, String str) {
        super(context, str);
        ForbidLorleLinSwitch_MembersInjector.injectMLorleLinFeatureManager(this,
                ((AppComponent) ((ActionsApplication) AppContextHelper
                        .getActionsApplication().getApplicationContext()).getComponent())
                        .lorleLinFeatureManagerProvider.get());
    }

    @Override
    public boolean getBoolean() {
        // The game-mode flag is read only when the manager is ready.
        return mLorleLinFeatureManager.isReady()
                && GameModeHelper.shouldBlockFeature(1);
    }

    @Override
    public String getKey() {
        return KEY_FORBID_QUICK_SCREENSHOT;
    }

    @Override
    public boolean isVisible() {
        return mLorleLinFeatureManager.isReady();
    }

    @Override
    public boolean putBoolean(boolean blockFeature) {
        // Always returns true; the result of the settings update is not checked.
        MotorolaSettingsManager.updateGameModeSetting(1, blockFeature);
        return true;
    }
}
