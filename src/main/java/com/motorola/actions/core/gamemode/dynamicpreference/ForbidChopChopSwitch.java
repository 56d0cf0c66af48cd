/*
 * Two-state game-mode preference for the feature with setting flag 8. It is shown only while the
 * injected feature manager is ready. It reads as on only when that manager is also ready and
 * GameModeHelper reports flag 8 blocked. Writing forwards the value to MotorolaSettingsManager,
 * and the constructor fills the manager field by hand through the members injector.
 */
package com.motorola.actions.core.gamemode.dynamicpreference;

import app.actions.support.AppContextHelper;

import app.flash.BelneTraFeatureManager;

import app.provider4.AppComponent;

import android.content.Context;

import com.motorola.actions.core.gamemode.GameModeHelper;
import com.motorola.extensions.prefmodels.TwoStatePrefDataModel;

import common.MotorolaSettingsManager;

public class ForbidChopChopSwitch extends TwoStatePrefDataModel {
    private static final String KEY_FORBID_CHOPCHOP = "key_forbid_chopchop";

    /**
     * Package-private so the members injector can assign it; every method below dereferences it,
     * so it must be set before use.
     */
    BelneTraFeatureManager mBelneTraFeatureManager;

    public ForbidChopChopSwitch(Context context, String str) {
        super(context, str);
        ForbidChopChopSwitch_MembersInjector.injectMBelneTraFeatureManager(this,
                ((AppComponent) AppContextHelper.getActionsApplication().getComponent())
                        .belneTraFeatureManagerProvider.get());
    }

    @Override
    public boolean getBoolean() {
        // Short-circuits, so the game-mode setting is not consulted while the manager is not
        // ready.
        return mBelneTraFeatureManager.isReady() && GameModeHelper.shouldBlockFeature(8);
    }

    @Override
    public String getKey() {
        return KEY_FORBID_CHOPCHOP;
    }

    @Override
    public boolean isVisible() {
        return mBelneTraFeatureManager.isReady();
    }

    @Override
    public boolean putBoolean(boolean blockFeature) {
        // Reports success unconditionally; the stored state is read back through getBoolean.
        MotorolaSettingsManager.updateGameModeSetting(8, blockFeature);
        return true;
    }
}
