/*
 * Dynamic preference provider registered under a fixed authority that lists the game-mode
 * preference models. The list is filled on the first getPrefDataModels call and the same mutable
 * instance is returned each time, so callers share and can change it.
 */
package com.motorola.actions.core.gamemode.dynamicpreference;

import com.motorola.extensions.DynamicPreferenceDataProvider2;
import com.motorola.extensions.prefmodels.BasePrefDataModel;

import java.util.ArrayList;

public class MotoActionsDynamicPreferenceProvider extends DynamicPreferenceDataProvider2 {
    public static final String AUTHORITY =
            "com.motorola.motoactions.dynamicpreferenceprovider";

    /**
     * Per provider instance, so each new provider starts empty and refills on its first call.
     */
    private ArrayList<Class<? extends BasePrefDataModel>> mModelImpls = new ArrayList<>();

    @Override
    public String getAuthority() {
        return AUTHORITY;
    }

    @Override
    public ArrayList<Class<? extends BasePrefDataModel>> getPrefDataModels() {
        // The emptiness check keeps repeated calls from adding the six classes again.
        if (mModelImpls.isEmpty()) {
            mModelImpls.add(ForbidMotoActionsSimplePref.class);
            mModelImpls.add(ForbidLorleLinSwitch.class);
            mModelImpls.add(ForbidChopChopSwitch.class);
            mModelImpls.add(ForbidQuickCaptureSwitch.class);
            mModelImpls.add(ForbidSplitScreenSwitch.class);
            mModelImpls.add(ForbidTapTapSwitch.class);
        }
        return mModelImpls;
    }
}
