package com.motorola.actions.ui.configuration.v5;

import app.actions.support.FeatureType;

/**
 * The numbers the V5 configuration screen's fragment switch gives each feature (its case labels),
 * which follow a longer feature list than FeatureType's: the same features the V4 screen picks its
 * fragments for by name. A feature with no page of its own there gets -1.
 */
public final class ConfigurationKeys {
    private ConfigurationKeys() {
    }

    public static int settingNumber(FeatureType featureType) {
        if (featureType == null) {
            return -1;
        }
        switch (featureType) {
            case QUICK_CAPTURE:
                return 1;
            case FLASH_ON_CHOP:
                return 3;
            case FLIP_TO_DND:
                // FeatureType.FLIP_TO_MUTE
                return 7;
            case QUICK_SCREENSHOT:
                return 11;
            case PICKUP_TO_STOP_RINGING:
                // FeatureType.LIFT_TO_SILENCE
                return 14;
            case EDGE_LIGHTS:
                return 16;
            case TAP_TAP:
                return 20;
            case APPROACH_TO_SILENCE:
                return 21;
            default:
                return -1;
        }
    }
}
