package app.display;

import android.view.Display;

import app.device.Logger2;

public abstract class DisplayTag {
    /**
     * Shared logger tied to Display, with an empty second argument.
     */
    public static final Logger2 displayTag = new Logger2(Display.class, "");

    /** The same logger under the name the display mode monitor reads. */
    public static final Logger2 LOG = displayTag;
}
