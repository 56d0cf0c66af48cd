/*
 * Click handler for the Approach to Silence screen. It flips a MaterialSwitch in the given
 * binding, stores the new state as a boolean preference, then asks ApproachToSilenceFragment to
 * update its settings. Mode 0 drives the calls preference, and any other mode drives the alarms
 * preference.
 */
package app.settings.ui;

import android.view.View;

import app.device.Logger2;

import com.google.android.material.materialswitch.MaterialSwitch;

import app.preferences.PreferenceStore;

import app.ui.binding.ButtonsTabBinding;

public final class SilenceToggleListener implements View.OnClickListener {

    public final ButtonsTabBinding binding;
    public final ApproachToSilenceFragment owner;
    public final int mode;

    public SilenceToggleListener(ButtonsTabBinding binding, ApproachToSilenceFragment owner, int mode) {
        this.mode = mode;
        this.binding = binding;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                Logger2 logger = SilenceSettingsLogger.logger;
                logger.debug("onSwitchClicked");
                ButtonsTabBinding binding = this.binding;
                // The new value is the inverse of the switch's current state: a checked switch
                // becomes unchecked and false is stored. secondView must be a MaterialSwitch, or
                // the cast throws ClassCastException.
                boolean enabled = !((MaterialSwitch)binding.secondView).isChecked();
                ((MaterialSwitch)binding.secondView).setChecked(enabled);

                ApproachToSilenceFragment owner = this.owner;
                logger.debug("Approach to Silence calls toggle changed: " + enabled);
                // The value is stored under ats_c_p before updateAtsSettings is called; the alarms
                // branch uses ats_a_p in the same order.
                PreferenceStore.putBoolean("ats_c_p", enabled);
                owner.updateAtsSettings();
                break;
            }
            default: {
                Logger2 logger = SilenceSettingsLogger.logger;
                logger.debug("onSwitchClicked");
                ButtonsTabBinding binding = this.binding;
                boolean enabled = !((MaterialSwitch)binding.secondView).isChecked();
                ((MaterialSwitch)binding.secondView).setChecked(enabled);

                ApproachToSilenceFragment owner = this.owner;
                logger.debug("Approach to Silence alarms toggle changed: " + enabled);
                PreferenceStore.putBoolean("ats_a_p", enabled);
                owner.updateAtsSettings();
                break;
            }
        }
    }
}
