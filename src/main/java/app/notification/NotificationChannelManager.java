/*
 * Creates the notification channels listed in its switches, each with an ID, a localized name and
 * description, and an importance chosen from its number. Construction looks up the AppOps service,
 * builds an AppOpsChangeListener that points back at this manager, and takes a
 * LocaleChangedReceiver from the application component. The channel work lives in the static
 * createChannels, which reads the context from AppContextHelper on each call. Both onLocaleChanged
 * and the listener's onOpChanged just call it again, so it runs repeatedly over the same channel
 * IDs.
 */
package app.notification;

import app.actions.support.AppContextHelper;

import android.app.AppOpsManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import app.device.Logger2;

import com.motorola.actions.R;
import com.motorola.actions.core.ActionsApplication;

import app.provider4.AppComponent;

import animation.IntArrays;

import locale.LocaleChangedReceiver;
import locale.StartupTask;

/**
 * Startup component that creates the app's notification channels with their localized names and descriptions.
 */
public final class NotificationChannelManager implements StartupTask {

    /**
     * Global logger for NotificationChannelManager class
     */
    public static final Logger2 LOG = new Logger2(NotificationChannelManager.class, "");

    /**
     * The AppOps system service.
     */
    public final AppOpsManager appOpsManager;

    /**
     * Listener for AppOps changes, owned by this manager.
     */
    public final AppOpsChangeListener opChangedListener;

    /**
     * LocaleChangedReceiver obtained from the application component.
     */
    public final LocaleChangedReceiver settings;

    /**
     * Create a new NotificationChannelManager.
     */
    public NotificationChannelManager() {
        appOpsManager = (AppOpsManager) AppContextHelper.getContext().getSystemService(Context.APP_OPS_SERVICE);
        // The listener keeps this manager as its owner; when it is notified of an AppOps change
        // for this package, it calls the static createChannels.
        opChangedListener = new AppOpsChangeListener(this);
        // The application context must be an ActionsApplication, otherwise this cast throws
        // ClassCastException and construction fails.
        settings = ((ActionsApplication) AppContextHelper.getContext()
                .getApplicationContext()).getAppComponent().localeChangedReceiverProvider.get();
    }

    /**
     * Creates one NotificationChannel per channel type with its localized name and description, and emits a debug
     * message for each created channel.
     */
    public static void createChannels() {
        LOG.debug("createChannels");
        NotificationManager notificationManager = (NotificationManager) AppContextHelper.getContext().getSystemService(
                Context.NOTIFICATION_SERVICE);
        // When the notification service is not available, no channel is created and no error is
        // raised.
        if (notificationManager != null) {
            // Each value selects one channel through three parallel switches for ID, name string
            // and description string. Values 1 to 5 are mapped, and any other value falls to a
            // default that throws, so all three switches must be extended together when a channel
            // is added.
            for (int next : IntArrays.ofLength(5)) {
                String channelId;
                switch (next) {
                    case 1:
                        channelId = "GENERAL";
                        break;
                    case 2:
                        channelId = "RUNNING_SERVICE";
                        break;
                    case 3:
                        channelId = "ATTENTIVE_DISPLAY";
                        break;
                    case 4:
                        channelId = "SMART_BATTERY_RUNNING";
                        break;
                    case 5:
                        channelId = "FDN";
                        break;
                    default:
                        throw null;
                }

                Context context = AppContextHelper.getContext();
                int nameResId;
                switch (next) {
                    case 1:
                        nameResId = R.string.general_notification_channel_name;
                        break;
                    case 2:
                        nameResId = R.string.running_service_channel_name;
                        break;
                    case 3:
                        nameResId = R.string.attentive_display_channel_name;
                        break;
                    case 4:
                        nameResId = R.string.smart_battery_running;
                        break;
                    case 5:
                        nameResId = R.string.fdn_channel_name;
                        break;
                    default:
                        throw null;
                }
                String name = context.getString(nameResId);

                // Importance follows the channel number: 1, 2 and 3 give 2 (IMPORTANCE_LOW), 4 and
                // 5 give 4 (IMPORTANCE_HIGH), and any other value would give 0. For next = 4 the
                // outer test is true and the inner test picks 4.
                NotificationChannel channel =
                        new NotificationChannel(channelId, name, (next != 1 && next != 2 && next != 3) ?
                                (next == 4 || next == 5) ? 4 : 0 : 2);
                Context descriptionContext = AppContextHelper.getContext();
                int descriptionResId;
                switch (next) {
                    case 1:
                        descriptionResId = R.string.general_notification_channel_description;
                        break;
                    case 2:
                        descriptionResId = R.string.running_service_channel_description;
                        break;
                    case 3:
                        descriptionResId = R.string.attentive_display_channel_description;
                        break;
                    case 4:
                        descriptionResId = R.string.smart_battery_running_desc;
                        break;
                    case 5:
                        descriptionResId = R.string.fdn_channel_description;
                        break;
                    default:
                        throw null;
                }

                channel.setDescription(descriptionContext.getString(descriptionResId));
                // On Android, creating a channel whose ID already exists updates its name and
                // description, which is why calling this method again after a locale change
                // refreshes the visible text.
                notificationManager.createNotificationChannel(channel);
                // The log shows the name's resource ID, not the resolved text.
                LOG.debug("createChannels - created: " + nameResId);
            }
        }
    }

    /**
     * Creates the notification channels again, with the names of the new language.
     */
    @Override
    public final void onLocaleChanged() {
        // Same work as the AppOps-triggered refresh.
        createChannels();
    }
}
