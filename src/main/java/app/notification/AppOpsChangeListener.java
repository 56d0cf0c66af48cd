package app.notification;

import app.actions.support.AppContextHelper;

import app.valvitia.SharedHelpers;

import android.app.AppOpsManager;

/**
 * Listener component for changes in AppOps.
 */
public final class AppOpsChangeListener implements AppOpsManager.OnOpChangedListener {
    /**
     * The owner NotificationChannelManager.
     */
    public final NotificationChannelManager owner;

    /**
     * Construct a new AppOpsChangeListener, provide it with the owner NotificationChannelManager.
     *
     * @param owner The owner NotificationChannelManager.
     */
    public AppOpsChangeListener(NotificationChannelManager owner) {
        this.owner = owner;
    }

    /**
     * Re-creates the notification channels when an AppOps operation of this app's package changes.
     *
     * @param op          The operation that has changed.
     * @param packageName The package that has changed.
     */
    @Override
    public final void onOpChanged(String op, String packageName) {
        // Only react to changes in this app's own package.
        if (AppContextHelper.getContext().getPackageName().equals(packageName)) {
            // Only the op name is logged; the package is already known to be this app's.
            String message = SharedHelpers.concat("onOpChanged() - op: ", op);
            NotificationChannelManager.LOG.debug(message);
            // Rebuilds every channel, not only one tied to the op; the strings are re-read, so
            // names follow the current locale.
            NotificationChannelManager.createChannels();
        }
    }
}
