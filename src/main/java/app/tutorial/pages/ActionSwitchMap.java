package app.tutorial.pages;

import app.actions.ActionType;

// Lookup table from ActionType ordinals to switch case numbers.
public abstract class ActionSwitchMap {
    public static final int[] $SwitchMap$app$actions$ActionType;

    static {
        // Only MEDIA_CONTROL gets case 1; every other ActionType maps to 0.
        int[] values = new int[ActionType.values().length];
        try {
            values[ActionType.MEDIA_CONTROL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$actions$ActionType = values;
    }
}
