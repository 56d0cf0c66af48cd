package suggestion;

import app.device.Logger2;
import app.features.FeatureKey;

import com.motorola.actions.ui.androidsettings.battery.suggestion.SettingsSuggestionActivityValbeVex;

/** Logger of the smart battery's Android Settings suggestion. */
public abstract class SuggestionLogHolder {
    public static final Logger2 logger = new Logger2(SettingsSuggestionActivityValbeVex.class, FeatureKey.SMART_BATTERY.preferencesKey);
}
