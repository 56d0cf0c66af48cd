/*
 * Holds a shared logger for ScreenEdgeDetector with an empty feature tag.
 */
package app.splitscreen;

import app.device.Logger2;

public abstract class SplitScreenEdgeLogHolder {
    public static final Logger2 log = new Logger2((Class<?>) ScreenEdgeDetector.class, "");
}
