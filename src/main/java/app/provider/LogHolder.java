/*
 * Static logger keyed to CameraSession with an empty tag.
 */
package app.provider;

import app.device.Logger2;

public abstract class LogHolder {

    public static final Logger2 logger = new Logger2(CameraSession.class, "");
}
