package app.tutorial.pages;

import app.actions.support.FeatureType;

// Lookup table from FeatureType ordinals (TutorialViewModel.featureColor) to switch case numbers.
public abstract class ActionSwitchMap {
    public static final int[] $SwitchMap$app$actions$ActionType;

    static {
        // Only MEDIA_CONTROL gets case 1; every other FeatureType maps to 0.
        int[] values = new int[FeatureType.values().length];
        try {
            values[FeatureType.MEDIA_CONTROL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$actions$ActionType = values;
    }
}
