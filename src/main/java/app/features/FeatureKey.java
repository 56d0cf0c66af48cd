package app.features;

/**
 * The features as feature discovery and analytics know them. Their order is fixed: code matches
 * keys on their ordinal (the tutorial of each feature). A key's one string is the prefix its
 * feature's log lines carry; callers read it under several names.
 */
public enum FeatureKey {
    SETTINGS("Settings"),
    QUICK_CAPTURE("QC"),
    QUICK_CAPTURE_CLI("QC_CLI"),
    FLASH_ON_CHOP("FOC"),
    QUICK_CAPTURE_CHOOSE_CAMERA("QC_CAMERA"),
    ATTENTIVE_DISPLAY("AD"),
    SMART_BATTERY_CUSTOM_MODE("SB"),
    PICKUP_TO_STOP_RINGING("PTSR"),
    FLIP_TO_DND("FTM"),
    FLIP_TO_MUTE_VIBRATION("FTM_VIBRATION"),
    SMART_BATTERY("SMART_BATTERY"),
    QUICK_SCREENSHOT("QS"),
    LOOK_AND_TALK("LAT"),
    MEDIA_CONTROL("MC"),
    LIFT_TO_UNLOCK("LTU"),
    BYPASS_LOCK_SCREEN("BLS"),
    EDGE_LIGHTS("EL"),
    BATTERY_PROTECTION("BP"),
    OPTIMIZED_CHARGING("OC"),
    SPLIT_SCREEN("SS"),
    TAP_TAP("TT"),
    APPROACH_TO_SILENCE("ATS"),
    APPROACH_TO_AI("ATAI"),
    DISPLAY("DISPLAY");

    public final String tag;
    public final String logTag;
    public final String value;
    public final String key;
    public final String tagName;
    public final String preferencesKey;
    public final String logPrefix;
    public final String name;
    public final String binding;
    public final String config;
    public final String group;
    public final String featureName;
    public final String logName;

    FeatureKey(String tag) {
        this.tag = tag;
        this.logTag = tag;
        this.value = tag;
        this.key = tag;
        this.tagName = tag;
        this.preferencesKey = tag;
        this.logPrefix = tag;
        this.name = tag;
        this.binding = tag;
        this.config = tag;
        this.group = tag;
        this.featureName = tag;
        this.logName = tag;
    }

    // display-system: discovery notification buttons are counted for every feature.
    public final boolean analyticsEnabled = true;
}
