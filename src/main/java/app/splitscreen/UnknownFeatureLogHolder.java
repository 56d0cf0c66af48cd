package app.splitscreen;

import app.device.Logger2;

public abstract class UnknownFeatureLogHolder {
    /**
     * Logger keyed to FlashlightLogHolder's class, with an empty feature tag.
     */
    public static final Logger2 log = new Logger2((Class<?>) FlashlightLogHolder.class, "");
}
