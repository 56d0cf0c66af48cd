package app.ftm;

import app.device.Logger2;

import com.motorola.actions.ui.tutorial.ftm.FlipToMuteTutorialActivity;

/**
 * Static holder only. Logs under the FlipToMuteTutorialActivity class with an empty tag.
 */
public abstract class FlipToMuteLogger {
    public static final Logger2 LOG = new Logger2(FlipToMuteTutorialActivity.class, "");
}
