package com.motorola.actions.core.gamemode.dynamicpreference;

import actions.support.FeatureHelper;

import app.actions.support.AppContextHelper;

import app.log.settings.QuickCaptureFeatureManager;

import app.provider4.AppComponent;

import android.content.Context;

import com.motorola.actions.core.gamemode.GameModeHelper;
import com.motorola.extensions.prefmodels.TwoStatePrefDataModel;

import common.MotorolaSettingsManager;

/**
 * Two-state game-mode preference for the feature with setting flag 32. Both visibility and the on
 * state depend on FeatureHelper reporting camera gesture support. The on state also needs
 * GameModeHelper to report flag 32 blocked, and writes go to MotorolaSettingsManager. The
 * constructor injects the feature manager through the members injector.
 */
public class ForbidQuickCaptureSwitch extends TwoStatePrefDataModel {
    private static final String KEY_FORBID_QUICK_CAPTURE = "key_forbid_quick_capture";

    QuickCaptureFeatureManager mQuickCaptureFeatureManager;

    public ForbidQuickCaptureSwitch(Context context, String str) {
        super(context, str);
        ForbidQuickCaptureSwitch_MembersInjector.injectMQuickCaptureFeatureManager(this,
                ((AppComponent) AppContextHelper.getActionsApplication().getComponent())
                        .quickCaptureFeatureManagerProvider.get());
    }

    @Override
    public boolean getBoolean() {
        // Short-circuits, so without camera gesture support the switch always reads off regardless
        // of the stored game-mode setting.
        return FeatureHelper.isCameraGestureSupported()
                && GameModeHelper.shouldBlockFeature(32);
    }

    @Override
    public String getKey() {
        return KEY_FORBID_QUICK_CAPTURE;
    }

    @Override
    public boolean isVisible() {
        return FeatureHelper.isCameraGestureSupported();
    }

    @Override
    public boolean putBoolean(boolean blockFeature) {
        // Returns true whatever the update does; the new state is observed only through
        // getBoolean.
        MotorolaSettingsManager.updateGameModeSetting(32, blockFeature);
        return true;
    }
}
