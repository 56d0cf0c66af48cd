package app.taptap;

import android.content.SharedPreferences;
import android.net.Uri;

import app.actions.support.AppContextHelper;
import app.device.Logger2;
import app.preferences.PreferenceStore;

import java.util.Map;

/**
 * Keeps the order of the feature cards Android's Settings shows and tells it when a card changed.
 * The argument says what is meant: a "card_priority_<feature>" key bumps that card to the front (its
 * priority becomes one below the smallest stored); a container path such as
 * "actionscontainer/<feature>" notifies the observers of that path of the settings provider. The
 * callers name this under several verbs.
 */
public final class CardPriorityManager {
    public static final Logger2 LOG = new Logger2(CardPriorityManager.class);
    public static final String AUTHORITY = "com.motorola.actions.settings.provider";
    public static final String PRIORITY_PREFIX = "card_priority_";

    private CardPriorityManager() {
    }

    public static void update(String target) {
        if (target == null) {
            return;
        }
        if (target.startsWith(PRIORITY_PREFIX)) {
            bump(target);
        } else {
            notifyPath(target);
        }
    }

    /** Gives the card a priority below every stored one, so it comes first. */
    public static synchronized void bump(String priorityKey) {
        SharedPreferences prefs = PreferenceStore.getSharedPreferences(PreferenceStore.MAIN);
        int lowest = 0;
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (entry.getKey().startsWith(PRIORITY_PREFIX) && entry.getValue() instanceof Integer) {
                lowest = Math.min(lowest, (Integer) entry.getValue());
            }
        }
        LOG.debug("bump " + priorityKey + " to " + (lowest - 1));
        PreferenceStore.putInt(lowest - 1, priorityKey);
    }

    public static void notifyPath(String path) {
        Uri uri = Uri.parse("content://" + AUTHORITY + "/" + path);
        LOG.debug("notifyChange " + uri);
        AppContextHelper.getActionsApplication().getContentResolver().notifyChange(uri, null);
    }

    /** Every card may have changed: observers of the whole provider are told. */
    public static void refreshPriority() {
        Uri uri = Uri.parse("content://" + AUTHORITY);
        AppContextHelper.getActionsApplication().getContentResolver().notifyChange(uri, null);
    }

    public static void setPriority(String target) {
        update(target);
    }

    public static void removeCard(String target) {
        update(target);
    }

    public static void resetPriority(String target) {
        update(target);
    }

    public static void prioritize(String target) {
        update(target);
    }

    public static void refreshCardPriority(String target) {
        update(target);
    }

    public static void updateCardPriority(String target) {
        update(target);
    }

    public static void setRoute(String target) {
        update(target);
    }

    public static void setCardRoute(String target) {
        update(target);
    }

    public static void addCard(String target) {
        update(target);
    }

    public static void notifyContainerChanged(String target) {
        update(target);
    }

    public static void notifyContentChanged(String target) {
        update(target);
    }

    public static void notifyUriChanged(String target) {
        update(target);
    }

    public static void setContainer(String target) {
        update(target);
    }

    public static void notifyChange(String target) {
        update(target);
    }
}
