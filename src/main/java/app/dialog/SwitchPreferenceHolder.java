package app.dialog;

import androidx.preference.PreferenceViewHolder;
import androidx.preference.Preference;

import com.motorola.actions.ui.androidsettings.common.CustomSwitchPreferenceV5;

/**
 * Pairs a switch preference with the view holder passed in alongside it.
 */
public final class SwitchPreferenceHolder implements Preference.OnPreferenceChangeListener {
    public final CustomSwitchPreferenceV5 preference;
    public final PreferenceViewHolder state;

    public SwitchPreferenceHolder(CustomSwitchPreferenceV5 customSwitchPreferenceV5, PreferenceViewHolder state) {
        this.preference = customSwitchPreferenceV5;
        this.state = state;
    }

    /** The preference's item shows the watched switch's new state as selected; the change is kept. */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        this.state.itemView.setSelected(Boolean.TRUE.equals(newValue));
        return true;
    }
}
