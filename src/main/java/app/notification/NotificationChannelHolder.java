package app.notification;

/**
 * Holder offered for singleton NotificationChannelManager
 */
public abstract class NotificationChannelHolder {

    /**
     * The reference for the singleton NotificationChannelManager
     */
    public static final NotificationChannelManager INSTANCE = new NotificationChannelManager();
}
