/*
 * Holds a shared Logger2 keyed to FlashlightController with no feature log tag.
 */
package app.battery2;

import app.device.Logger2;
import mitetia.FlashlightController;

public abstract class FlashlightLog {
    public static final Logger2 LOG = new Logger2(FlashlightController.class, "");
}
