/*
 * Settings activity that shows an app list chosen by the app_action intent extra. onCreate picks a
 * layout by version check, maps action type 0 to a ScreenshotBlacklistFragment, and calls
 * handleIntent to place that fragment in the placeholder container. Any other value, or a missing
 * extra, logs an error and leaves the screen with no fragment and no toolbar setup.
 */
package com.motorola.actions.ui.configuration.appaction;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.blacklist.ScreenshotBlacklistFragment;

import android.content.Intent;
import android.os.Bundle;

import com.motorola.actions.R;

import app.device.Logger2;
import app.device.ActionsRegistry;
import app.device.SystemUtils2;

import app.feature.settings.BaseSettingsActivity;

public class AppActionListActivity extends BaseSettingsActivity {

    public static final Logger2 logger = new Logger2(AppActionListActivity.class, "");

    @Override
    public final void handleIntent(Fragment fragment, Intent intent) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_placeholder, fragment, null);
        fragmentTransaction.commit();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        logger.debug("onCreate");
        super.onCreate(savedInstanceState);
        Logger2 registryLogger = ActionsRegistry.logger;
        // The checks run newest first, so when isVersion5 holds the blurred layout wins even if
        // isVersion4 would also hold.
        setContentView(SystemUtils2.isVersion5() ? R.layout.activity_base_blurred : SystemUtils2.isVersion4() ? R.layout.activity_base_v3 : R.layout.activity_base);
        // A default of -1 tells a missing extra apart from an unknown value: 0 gives the blacklist
        // fragment, 3 logs that the fragment does not exist, and an absent extra logs an invalid
        // action type.
        int intExtra = getIntent().getIntExtra("app_action", -1);
        Intent intent = getIntent();
        ScreenshotBlacklistFragment baseFragment = null;
        if (intExtra != -1) {
            if (intExtra != 0) {
                logger.error("Tried to launch an app list fragment that does not exist: actionType: " + intExtra);
            } else {
                baseFragment = new ScreenshotBlacklistFragment();
            }
        } else {
            logger.error("Invalid action type");
        }
        if (baseFragment != null) {
            // Reading dialogLazy creates the base class dialog if it was not created yet; a
            // showing dialog is dismissed before the list content replaces it.
            if (this.dialogLazy.getValue().isShowing()) {
                this.dialogLazy.getValue().dismiss();
            }
            handleIntent(baseFragment, intent);
            // Repeats the layout's version checks: the newer layouts get a toolbar with back
            // navigation, while the base layout gets a plain title.
            if (SystemUtils2.isVersion5() || SystemUtils2.isVersion4()) {
                setupWithBackNavigation(R.string.ambient_display_app_actions);
            } else {
                setupWithTitle(R.string.ambient_display_app_actions);
            }
        }
    }

    @Override
    public final boolean onNavigateUp() {
        // Up navigation closes this activity instead of opening a parent, and returns true to mark
        // it handled.
        finish();
        return true;
    }
}
