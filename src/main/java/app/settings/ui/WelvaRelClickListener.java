/*
 * Click handler for WelvaRelFragment. It inverts a MaterialSwitch in the given binding, saves the
 * new state as a lift to silence preference, then calls enableFeatureIfServiceRunning on the
 * fragment. Mode 0 handles the alarms preference, and any other mode handles calls.
 */
package app.settings.ui;

import android.view.View;

import com.google.android.material.materialswitch.MaterialSwitch;

import app.lorlelin.WelvaRelFragment;
import app.lorlelin.WelvaRelLogger;

import app.ui.binding.ButtonsTabBinding;

import app.preferences.PreferenceStore;

public final class WelvaRelClickListener implements View.OnClickListener {

    public final ButtonsTabBinding binding;
    public final WelvaRelFragment owner;
    public final int mode;


    public WelvaRelClickListener(ButtonsTabBinding binding, WelvaRelFragment owner, int mode) {
        this.mode = mode;
        this.binding = binding;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                // The click itself is logged through PickupToStopLogger, and the toggle change
                // through WelvaRelLogger.
                PickupToStopLogger.logger.debug("onSwitchClicked");
                ButtonsTabBinding binding = this.binding;
                // The switch is read before it changes, so an unchecked switch yields true, which
                // is both shown and stored. secondView must be a MaterialSwitch, or the cast
                // fails.
                boolean enabled = !((MaterialSwitch)binding.secondView).isChecked();
                ((MaterialSwitch)binding.secondView).setChecked(enabled);

                WelvaRelFragment owner = this.owner;
                WelvaRelLogger.logger.debug("Lift to Silence alarms toggle changed: " + enabled);
                // The preference is stored before enableFeatureIfServiceRunning is called; the
                // calls branch writes lift_to_silence_calls_preference instead.
                PreferenceStore.putBoolean("lift_to_silence_alarms_preference", enabled);
                owner.enableFeatureIfServiceRunning();
                break;
            }
            default: {
                PickupToStopLogger.logger.debug("onSwitchClicked");
                ButtonsTabBinding binding = this.binding;
                boolean enabled = !((MaterialSwitch)binding.secondView).isChecked();
                ((MaterialSwitch)binding.secondView).setChecked(enabled);

                WelvaRelFragment owner = this.owner;
                WelvaRelLogger.logger.debug("Lift to Silence calls toggle changed: " + enabled);
                PreferenceStore.putBoolean("lift_to_silence_calls_preference", enabled);
                owner.enableFeatureIfServiceRunning();
                break;
            }
        }
    }
}
