package app.shape;

import app.holder.PropertyKeys;

public abstract class PolystarNames {
    /**
     * Keys are matched by position, so reordering shifts every reported index.
     */
    public static final PropertyKeys PROPERTY_NAMES = PropertyKeys.of("nm", "p", "s", "r", "hd");
}
