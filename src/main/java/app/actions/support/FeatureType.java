package app.actions.support;

/**
 * The features the settings screens show. A feature travels between screens as its ordinal (the
 * "settings" and "configuration" extras); fromValue and fromId turn it back, null for an unknown
 * number. Every feature is off until the user turns it on.
 */
public enum FeatureType {
    NOT_VALID,
    QUICK_CAPTURE,
    SETTINGS,
    FLASH_ON_CHOP,
    ATTENTIVE_DISPLAY,
    PICKUP_TO_STOP_RINGING,
    FLIP_TO_DND,
    QUICK_SCREENSHOT,
    MEDIA_CONTROL,
    LIFT_TO_UNLOCK,
    EDGE_LIGHTS,
    SPLIT_SCREEN,
    TAP_TAP,
    SMART_BATTERY,
    LOOK_AND_TALK,
    APPROACH_TO_SILENCE,
    APPROACH_TO_AI,
    BYPASS_LOCK_SCREEN;

    public static final FeatureType LIFT_TO_SILENCE = PICKUP_TO_STOP_RINGING;
    public static final FeatureType FLIP_TO_MUTE = FLIP_TO_DND;
    public static final FeatureType APPROACH_SILENCE = APPROACH_TO_SILENCE;
    public static final FeatureType APPROACH_AI = APPROACH_TO_AI;

    public final boolean defaultEnabled = false;
    public final boolean isChecked = defaultEnabled;
    public final boolean defaultValue = defaultEnabled;
    public final boolean isEnabled = defaultEnabled;
    public final boolean isFeatureEnabled = defaultEnabled;
    public final boolean defaultSettingForState = defaultEnabled;
    /** The feature's name, as its enabled source and check-in entries are keyed. */
    public final String key = name();
    public final String code = key;

    public static FeatureType fromValue(int value) {
        FeatureType[] values = values();
        return value >= 0 && value < values.length ? values[value] : null;
    }

    public static FeatureType fromId(int id) {
        return fromValue(id);
    }

    // screens: the detail screen logs a switch change that leaves this default.
    public final boolean defaultState = defaultEnabled;
}
