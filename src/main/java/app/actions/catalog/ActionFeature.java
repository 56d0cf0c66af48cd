package app.actions.catalog;

import app.actions.support.FeatureType;

/**
 * The features that have a card in Android's Settings: the card's id, its priority among the
 * cards and the feature the card opens (its FeatureType, whose ordinal the card's intent carries).
 * Callers read these under several names.
 */
public enum ActionFeature {
    ATTENTIVE_DISPLAY("attentive_display", 1, FeatureType.ATTENTIVE_DISPLAY),
    FLASH_ON_CHOP("flash_on_chop", 2, FeatureType.FLASH_ON_CHOP),
    EDGE_LIGHTS("edge_lights", 3, FeatureType.EDGE_LIGHTS),
    QUICK_CAPTURE("quick_capture", 4, FeatureType.QUICK_CAPTURE),
    LIFT_TO_SILENCE("lift_to_silence", 5, FeatureType.PICKUP_TO_STOP_RINGING),
    FLIP_TO_MUTE("flip_to_mute", 6, FeatureType.FLIP_TO_DND),
    MEDIA_CONTROL("media_control", 7, FeatureType.MEDIA_CONTROL),
    QUICK_SCREENSHOT("quick_screenshot", 8, FeatureType.QUICK_SCREENSHOT),
    LIFT_TO_UNLOCK("lift_to_unlock", 9, FeatureType.LIFT_TO_UNLOCK),
    SPLIT_SCREEN("split_screen", 10, FeatureType.SPLIT_SCREEN),
    TAP_TAP("tap_tap", 12, FeatureType.TAP_TAP),
    APPROACH_TO_SILENCE("approach_to_silence", 13, FeatureType.APPROACH_TO_SILENCE);

    public final String id;
    public final String key;
    public final String iconRes;
    public final String notificationTextId;
    public final int priority;
    public final int order;
    public final int titleRes;
    public final int nameId;
    public final FeatureType category;
    public final FeatureType actionType;
    public final FeatureType type;
    public final FeatureType section;

    ActionFeature(String id, int priority, FeatureType category) {
        this.id = id;
        this.key = id;
        this.iconRes = id;
        this.notificationTextId = id;
        this.priority = priority;
        this.order = priority;
        this.titleRes = priority;
        this.nameId = priority;
        this.category = category;
        this.actionType = category;
        this.type = category;
        this.section = category;
    }
}
