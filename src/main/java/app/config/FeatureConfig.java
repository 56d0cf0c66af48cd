package app.config;

import app.device.SystemUtils2;

/**
 * Which optional screens this build shows. The persistent-mode conflict dialog has only a
 * version-5 layout (smart_battery_conflict_dialog_v5), so it is offered on version-5 screens.
 */
public abstract class FeatureConfig {
    public static boolean isConflictDialogSupported() {
        return SystemUtils2.isVersion5();
    }
}
