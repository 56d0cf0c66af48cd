/*
 * Trampoline activity opened from the Android settings suggestion. It starts the optimized
 * charging activity with the suggestion action and an extra that marks an Android settings
 * context, then finishes itself so it does not stay on the back stack.
 */
package com.motorola.actions.ui.androidsettings.battery.suggestion;

import suggestion.SuggestionLogHolder;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;

import com.motorola.actions.core.ActionsApplication;
import com.motorola.actions.ui.androidsettings.battery.optimizedcharging.ValbeVexOptimizedChargingActivity;

import app.actions.support.AppContextHelper;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Lazy;

public final class SettingsSuggestionActivityValbeVex extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        SuggestionLogHolder.logger.debug("onCreate");
        super.onCreate(bundle);
        Lazy applicationLazy = ActionsApplication.applicationLazy;
        ActionsApplication actionsApplication = AppContextHelper.getActionsApplication();
        Intent intent = new Intent();
        intent.setAction("com.motorola.actions.ACTION_SETTINGS_SUGGESTION");
        // The target is set explicitly against the application object, so the launch does not
        // depend on resolving the action.
        intent.setClass(actionsApplication, ValbeVexOptimizedChargingActivity.class);
        intent.setFlags(276824064);
        intent.putExtra("extra_context_android_settings", true);
        // The transition options are built from this activity, so they must be created before
        // finish runs.
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this);
        startActivity(intent, options.toBundle());
        finish();
    }
}
