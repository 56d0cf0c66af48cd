/*
 * Runs one of three button responses for LorleLinConflictActivity when invoked as a Kotlin
 * Function0, picked by the actionId fixed at construction. Id 0 closes the activity's task. Id 1
 * opens ConfigurationActivity for quick screenshot and then closes the task. Any other id logs a
 * message and stores false under the quick screenshot conflict preference key.
 */
package app.lorvonia;

import android.content.Intent;

import com.motorola.actions.ui.configuration.ConfigurationActivity;
import com.motorola.actions.ui.configuration.v5.lorlelin.LorleLinConflictActivity;

import app.actions.support.FeatureType;
import app.preferences.PreferenceStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LorleLinConflictAction implements Function0 {
    public final int actionId;
    public final LorleLinConflictActivity activity;

    public LorleLinConflictAction(LorleLinConflictActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        LorleLinConflictActivity activity = this.activity;
        // Every id other than 0 or 1, negative ones included, takes the default branch.
        switch (actionId) {
            case 0:
                activity.finishAndRemoveTask();
                break;
            case 1:
                int configurationState = LorleLinConflictActivity.DIALOG_STATE;

                Intent intent = new Intent(activity, ConfigurationActivity.class);
                // The feature is sent as its enum ordinal, an int extra under the key
                // "configuration".
                intent.putExtra("configuration", FeatureType.QUICK_SCREENSHOT.ordinal());
                activity.startActivity(intent);
                // The task is closed only after startActivity has been called with the intent, so
                // the configuration screen is started before this dialog's task goes away.
                activity.finishAndRemoveTask();
                break;
            default:
                int dismissState = LorleLinConflictActivity.DIALOG_STATE;
                LorleLinKeys.lorleLinKey.debug("Do not show again button clicked, quick screenshot dialog will not be shown again for this user");
                PreferenceStore.setBoolean("quick_screenshot_do_not_show_conflict_again", false);
        }
        // Function0 must return a value, so every branch returns Unit.INSTANCE.
        return unit;
    }
}
