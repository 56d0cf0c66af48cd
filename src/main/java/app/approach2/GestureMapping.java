/*
 * Maps ApproachEventType ordinal 1 to case 1 and ordinal 0 to case 2, and leaves every other slot
 * at 0. The array is sized from values(), so any added constants also read 0.
 */
package app.approach2;

// Lookup table from ApproachEventType ordinals to switch case numbers.
public abstract class GestureMapping {
    public static final int[] $SwitchMap$app$approach2$ApproachEventType;

    static {
        int[] values = new int[ApproachEventType.values().length];
        try {
            values[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            values[0] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$approach2$ApproachEventType = values;
    }
}
