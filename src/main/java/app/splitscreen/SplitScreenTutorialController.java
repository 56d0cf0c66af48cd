/*
 * Static entry points for the split-screen tutorial. One installs a callback object on
 * SplitScreenTutorialReceiver, and the other records in two stores whether the tutorial is active.
 */
package app.splitscreen;

import com.motorola.actions.features.splitscreen.SplitScreenTutorialReceiver;

import app.device.Logger2;
import app.preferences.PreferenceStore;
import common.MotorolaSettingsManager;
import splitscreen.SplitScreenTutorialBase;

public abstract class SplitScreenTutorialController {
    public static final Logger2 log = new Logger2(SplitScreenTutorialController.class, "");

    public static void registerListener(SplitScreenTutorialBase listener) {
        SplitScreenTutorialLogHolder.log.debug("Register Listener - Registered: " + (listener != null) + " - Listener registration");
        // Replaces any earlier listener; passing null clears it, and the log shows false.
        SplitScreenTutorialReceiver.splitScreenTutorial = listener;
    }

    public static void setTutorialActive(boolean enabled) {
        SplitScreenTutorialLogHolder.log.debug("Set Tutorial state: " + enabled);
        // Writes the same flag to both stores, the settings manager first and then the preference
        // key; nothing here reads either one back.
        MotorolaSettingsManager.setSplitScreenTutorialMode(enabled);
        PreferenceStore.putBoolean("splitscreen_tutorial_active", enabled);
    }
}
