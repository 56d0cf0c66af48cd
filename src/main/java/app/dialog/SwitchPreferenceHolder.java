package app.dialog;

import X1.A_2;

import com.motorola.actions.ui.androidsettings.common.CustomSwitchPreferenceV5;

/**
 * Pairs a switch preference with the A_2 state passed in alongside it.
 */
public final class SwitchPreferenceHolder {
    public final CustomSwitchPreferenceV5 preference;
    public final A_2 state;

    public SwitchPreferenceHolder(CustomSwitchPreferenceV5 customSwitchPreferenceV5, A_2 state) {
        this.preference = customSwitchPreferenceV5;
        this.state = state;
    }
}
