package discovery;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;

import app.actions.support.AppContextHelper;
import app.actions.support.FeatureType;
import app.features.FeatureKey;

import com.motorola.actions.R;

/**
 * The notification of one feature discovery experience, on the FDN channel. Subclasses give its
 * texts and picture: k() the title, l() the text, f() a large picture (-1 for none), j() and n() the
 * positive and negative button texts, m() the screen the positive actions open, h() and g() the
 * request codes of the positive and negative actions and i() the notification id. The buttons come
 * back to DiscoveryReceiver: "no thanks" and swiping the notification away are broadcasts, a tap
 * and the positive button open the screen, which hands the action on (FdnExperience
 * .handleFeatureDiscoveryIntent).
 */
public abstract class DiscoveryCard {
    public static final String CHANNEL_ID = "FDN";
    public static final String ACTION_POSITIVE_CLICK = "com.motorola.actions.discovery.ACTION_POSITIVE_CLICK";
    public static final String ACTION_POSITIVE_OPEN_SETTINGS = "com.motorola.actions.discovery.ACTION_POSITIVE_OPEN_SETTINGS";
    public static final String ACTION_NEGATIVE_DISMISS = "com.motorola.actions.discovery.ACTION_NEGATIVE_DISMISS";
    public static final String ACTION_DISMISS_SWIPE = "com.motorola.actions.discovery.ACTION_DISMISS_SWIPE";
    public static final String EXTRA_FDN_ID = "com.motorola.actions.discovery.EXTRA_FDN_ID";
    public static final String EXTRA_FDN_ACTION_ID = "com.motorola.actions.discovery.EXTRA_FDN_ACTION_ID";

    public final FeatureKey key;

    public DiscoveryCard(FeatureKey key) {
        this.key = key;
    }

    public abstract int f();

    public abstract int g();

    public abstract int h();

    public abstract int i();

    public int j() {
        return R.string.discovery_notification_try_it;
    }

    public abstract int k();

    public abstract int l();

    /** The feature's settings screen. */
    public Intent m() {
        Context context = AppContextHelper.getActionsApplication();
        Intent intent = new Intent("com.motorola.actions.ui.settings.START");
        intent.setPackage(context.getPackageName());
        try {
            intent.putExtra("settings", FeatureType.valueOf(key.name()).ordinal());
        } catch (IllegalArgumentException e) {
            intent.putExtra("settings", FeatureType.SETTINGS.ordinal());
        }
        return intent;
    }

    public int n() {
        return R.string.discovery_notification_no_thanks;
    }

    public int getNotificationId() {
        return i();
    }

    /** Shows the notification; a hidden launch shows nothing. */
    public void setVisible(boolean visible) {
        FdnLogs.LOG.debug("setVisible " + key + ": " + visible);
        if (!visible) {
            return;
        }
        Context context = AppContextHelper.getActionsApplication();
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        if (manager != null) {
            manager.notify(getNotificationId(), build(context));
        }
    }

    public Notification build(Context context) {
        String title = context.getString(k());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_discovery_notification)
            .setContentTitle(title)
            .setContentText(context.getString(l()))
            .setStyle(new NotificationCompat.BigTextStyle().bigText(context.getString(l())))
            .setAutoCancel(true)
            .setContentIntent(activityIntent(context, ACTION_POSITIVE_CLICK, h() + 1000))
            .setDeleteIntent(broadcast(context, ACTION_DISMISS_SWIPE, g() + 1000))
            .addAction(0, context.getString(n()), broadcast(context, ACTION_NEGATIVE_DISMISS, g()))
            .addAction(0, context.getString(j()), activityIntent(context, ACTION_POSITIVE_OPEN_SETTINGS, h()));
        int picture = f();
        if (picture != -1) {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), picture));
        }
        return builder.build();
    }

    private PendingIntent activityIntent(Context context, String action, int requestCode) {
        Intent intent = m();
        intent.putExtra("EXTRA_FDN_ACTION", action);
        intent.putExtra(EXTRA_FDN_ID, key.name());
        intent.putExtra(EXTRA_FDN_ACTION_ID, getNotificationId());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(context, requestCode, intent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private PendingIntent broadcast(Context context, String action, int requestCode) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_FDN_ID, key.name());
        intent.putExtra(EXTRA_FDN_ACTION_ID, getNotificationId());
        return PendingIntent.getBroadcast(context, requestCode, intent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
