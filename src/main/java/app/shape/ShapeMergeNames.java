package app.shape;

import app.holder.PropertyKeys;

public abstract class ShapeMergeNames {
    /**
     * The order sets the index selectName reports for each key.
     */
    public static final PropertyKeys PROPERTY_NAMES = PropertyKeys.of("nm", "mm", "hd");
}
