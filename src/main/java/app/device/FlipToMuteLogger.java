package app.device;

import app.actions.support.AppContextHelper;

/**
 * Whether flip to mute is enabled, asked of the feature the application graph holds.
 */
public abstract class FlipToMuteLogger {
    public static boolean isEnabled() {
        return AppContextHelper.getActionsApplication().getAppComponent().flipToMuteFeatureManagerProvider.get().isEnabled();
    }
}
