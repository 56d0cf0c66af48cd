/*
 * Click handler for FlipToMuteVibrationFragment whose action is chosen by the mode fixed at
 * construction. Depending on that mode, it toggles the fragment's vibration switch, shows a
 * vibration warning, or opens a system settings screen through an Intent.
 */
package app.settings.ui;

import androidx.fragment.app.Fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import app.device.VibrationUtils;

import app.feature.settings.ToggleState;

public final class DndClickListener implements View.OnClickListener {

    public final FlipToMuteVibrationFragment owner;
    public final int mode;

    public DndClickListener(FlipToMuteVibrationFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (mode) {
            case 0: {
                FlipToMuteVibrationFragment owner = this.owner;
                // Nothing happens unless flip to mute is ENABLED; with vibration off only the warning shows.
                if (owner.getFlipToMuteStatus() == ToggleState.ENABLED) {
                    boolean vibrateEnabled = VibrationUtils.isVibrateEnabled();
                    if (vibrateEnabled) {
                        owner.onSwitchClicked(owner.vibrationSwitch);
                    } else {
                        owner.showVibrationWarning();
                    }
                    break;
                }
                break;
            }
            // Opens the vibration settings screen by its action string. If no activity resolves
            // it, startActivity throws ActivityNotFoundException, which is logged and swallowed,
            // so the click does nothing.
            case 1: {
                Fragment owner = this.owner;
                FlipToDndLogger.logger.debug("Open Vibration Settings Activity by Intent");
                intent = new Intent("com.motorola.intent.action.VIBRATION_SETTINGS");

                try {
                    owner.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    FlipToDndLogger.logger.errorWithThrowable("Failed to open Vibration & haptics settings", e);
                }
                break;
            }
            // Same as mode 1: it opens vibration settings and logs, rather than failing, when no
            // activity handles the Intent.
            case 2: {
                Fragment owner = this.owner;
                FlipToDndLogger.logger.debug("Open Vibration Settings Activity by Intent");
                intent = new Intent("com.motorola.intent.action.VIBRATION_SETTINGS");

                try {
                    owner.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    FlipToDndLogger.logger.errorWithThrowable("Failed to open Vibration & haptics settings", e);
                }
                break;
            }
            // Opens the system priority-mode settings. Unlike modes 1 and 2, this call sits
            // outside any try, so an ActivityNotFoundException propagates out of onClick.
            case 3: {
                intent = new Intent("android.settings.ZEN_MODE_PRIORITY_SETTINGS");
                this.owner.startActivity(intent);
                break;
            }
            // Any mode other than 0 to 3 toggles the vibration switch without checking the flip to
            // mute status or whether vibration is enabled.
            default: {
                FlipToMuteVibrationFragment owner = this.owner;
                owner.onSwitchClicked(owner.vibrationSwitch);
                break;
            }
        }
    }
}
