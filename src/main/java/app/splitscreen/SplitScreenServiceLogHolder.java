/*
 * Holds a shared logger for SplitScreenService with an empty feature tag.
 */
package app.splitscreen;

import app.device.Logger2;

import com.motorola.actions.features.splitscreen.SplitScreenService;

public abstract class SplitScreenServiceLogHolder {
    public static final Logger2 log = new Logger2((Class<?>) SplitScreenService.class, "");
}
