/*
 * Holds one shared Logger2 built with CameraAvailabilityLogger's class and an empty key.
 */
package app.settings3;

import app.device.Logger2;
import mitetia.CameraAvailabilityLogger;

public abstract class AppLog {
    public static final Logger2 log = new Logger2(CameraAvailabilityLogger.class, "");
}
