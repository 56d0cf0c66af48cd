/*
 * Holds the logger that SplitScreenTutorialController uses, keyed to SplitScreenTutorialReceiver
 * with the split-screen feature tag.
 */
package app.splitscreen;

import app.device.Logger2;
import app.features.FeatureKey;

import com.motorola.actions.features.splitscreen.SplitScreenTutorialReceiver;

public abstract class SplitScreenTutorialLogHolder {
    public static final Logger2 log = new Logger2((Class<?>) SplitScreenTutorialReceiver.class, FeatureKey.SPLIT_SCREEN.tag);
}
