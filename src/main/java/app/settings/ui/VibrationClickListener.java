/*
 * Click handler for BelneTraVibrationFragment whose action is fixed by the mode given at
 * construction. Mode 0 acts on the fragment's vibration switch, and every other mode opens the
 * vibration settings screen through an Intent.
 */
package app.settings.ui;

import androidx.fragment.app.Fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import app.device.VibrationUtils;

public final class VibrationClickListener implements View.OnClickListener {

    public final BelneTraVibrationFragment owner;
    public final int mode;

    public VibrationClickListener(BelneTraVibrationFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (mode) {
            case 0: {
                BelneTraVibrationFragment owner = this.owner;
                // The switch is clicked and the warning shown (while vibration is off) only when
                // flash on chop is on. Otherwise nothing happens.
                if (owner.isBelneTraEnabled()) {
                    // When flash on chop is enabled, the switch click and then the warning both
                    // run, with no check of the vibration setting in this method.
                    owner.onSwitchClicked(owner.vibrationSwitch);
                    owner.showVibrationWarning();
                    break;
                }
                break;
            }
            // Looks up the vibration settings screen by its action string. If no activity resolves
            // it, the ActivityNotFoundException is logged through FlashChopLogger and the click
            // ends quietly.
            case 1: {
                Fragment owner = this.owner;
                FlashChopLogger.logger.debug("Open Vibration Settings Activity by Intent");
                intent = new Intent("com.motorola.intent.action.VIBRATION_SETTINGS");

                try {
                    owner.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    FlashChopLogger.logger.errorWithThrowable("Failed to open Vibration & haptics settings", e);
                }
                break;
            }
            // Any mode other than 0 and 1, negative values included, runs the same code as mode 1.
            default: {
                Fragment owner = this.owner;
                FlashChopLogger.logger.debug("Open Vibration Settings Activity by Intent");
                intent = new Intent("com.motorola.intent.action.VIBRATION_SETTINGS");

                try {
                    owner.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    FlashChopLogger.logger.errorWithThrowable("Failed to open Vibration & haptics settings", e);
                }
                break;
            }
        }
    }
}
