/*
 * Holds one shared logger for the split screen tutorial activity class, with an empty tag.
 */
package app.tutorial2;

import app.device.Logger2;

import com.motorola.actions.ui.tutorial.splitscreen.SplitScreenTutorialActivity;

public abstract class SplitScreenLog {
    public static final Logger2 LOG = new Logger2(SplitScreenTutorialActivity.class, "");
}
