package app.lorlelin;

import app.device.Logger2;

/** Log tag of the flash on chop vibration settings screen. */
public abstract class TagHolder {
    public static final Logger2 logger = new Logger2(TagHolder.class, "");
}
