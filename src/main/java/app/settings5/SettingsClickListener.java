/*
 * Handles the two buttons on FeatureSettingsActivity, chosen by mode. A nonzero mode opens the
 * learn-more screen for targetClass. Mode 0 starts targetClass as an activity and passes the
 * activity's configuration enum ordinal as the "configuration" extra. Before launch, the intent
 * also goes through FeatureHelper.resolveLaunchIntent.
 */
package app.settings5;

import android.content.Intent;
import android.view.View;

import actions.support.FeatureHelper;

public final class SettingsClickListener implements View.OnClickListener {
    public final Class<?> targetClass;
    public final FeatureSettingsActivity activity;
    public final int mode;

    public SettingsClickListener(FeatureSettingsActivity activity, Class<?> targetClass, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.targetClass = targetClass;
    }

    @Override
    public final void onClick(View view) {
        if(this.mode != 0) {
            FeatureSettingsActivity.LOG5.debug("learnMoreButton clicked!");
            this.activity.openLearnMore(this.targetClass);
            return;
        }
        FeatureSettingsActivity.LOG5.debug("settingsButton clicked!");

        Intent intent = new Intent(activity, this.targetClass);

        // The extra is the ordinal, so the receiving activity has to map it back using the same
        // enum order.
        intent.putExtra("configuration", activity.configuration.ordinal());

        FeatureHelper.resolveLaunchIntent(activity, intent);
        activity.startActivity(intent);
    }
}
