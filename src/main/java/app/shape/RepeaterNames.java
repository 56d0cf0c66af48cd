package app.shape;

import app.holder.PropertyKeys;

public abstract class RepeaterNames {
    /**
     * A key's position in this list is the index selectName returns.
     */
    public static final PropertyKeys PROPERTY_NAMES = PropertyKeys.of("nm", "c", "o", "tr", "hd");
}
