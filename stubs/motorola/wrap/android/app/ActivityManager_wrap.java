/*
 * Stand-in for the vendor's wrapper of ActivityManager's hidden calls (not on these machines).
 * startActivityFromRecents brings the given task to the front through the public
 * ActivityManager.moveTaskToFront, with the same options.
 */
package motorola.wrap.android.app;

import android.app.ActivityManager;
import android.os.Bundle;

public final class ActivityManager_wrap {
    private ActivityManager_wrap() {
    }

    public static void startActivityFromRecents(ActivityManager activityManager, int taskId, Bundle options) {
        activityManager.moveTaskToFront(taskId, 0, options);
    }
}
