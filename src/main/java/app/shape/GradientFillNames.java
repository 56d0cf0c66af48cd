package app.shape;

import app.holder.PropertyKeys;

public abstract class GradientFillNames {
    /**
     * Reordering these keys changes the indices selectName returns.
     */
    public static final PropertyKeys PROPERTY_NAMES = PropertyKeys.of("nm", "c", "o", "fillEnabled", "r", "hd");
}
