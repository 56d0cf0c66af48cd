/*
 * Handles clicks on the tap sensitivity configuration screen, with one listener class serving two
 * buttons. The mode fixed at construction decides whether a click opens the tutorial or closes the
 * screen.
 */
package app.taptap2;

import android.content.Intent;
import android.view.View;

import com.motorola.actions.ui.configuration.v5.taptap.TapTapConfigurationSensitivityActivityV5;
import com.motorola.actions.ui.tutorialv5.taptap.TapTapTutorialV5Activity;

public final class TapTapClickListener implements View.OnClickListener {

    public final int mode;

    public final TapTapConfigurationSensitivityActivityV5 activity;

    public TapTapClickListener(TapTapConfigurationSensitivityActivityV5 activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 starts the tutorial activity, using the configuration activity as the Intent
        // context. Any other mode, including negative values, finishes the configuration activity.
        switch (mode) {
            case 0:
                int defaultSensitivity = TapTapConfigurationSensitivityActivityV5.DEFAULT_SENSITIVITY;
                this.activity.startActivity(new Intent(this.activity, TapTapTutorialV5Activity.class));
                return;
            default:
                int defaultSensitivity2 = TapTapConfigurationSensitivityActivityV5.DEFAULT_SENSITIVITY;
                this.activity.finish();
                return;
        }
    }
}
