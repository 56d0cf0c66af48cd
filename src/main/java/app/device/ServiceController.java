/*
 * Enables or disables app components through the package manager, and starts services without
 * letting start failures propagate. Both methods use the application context from
 * AppContextHelper.
 */
package app.device;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import app.actions.support.AppContextHelper;

public abstract class ServiceController {
    public static final Logger2 logger = new Logger2(ServiceController.class, "");

    public static void setComponentEnabled(Class clazz, boolean enabled) {
        var context = AppContextHelper.getAppContext();
        PackageManager packageManager = context.getPackageManager();
        ComponentName componentName = new ComponentName(context, clazz);
        int state = packageManager.getComponentEnabledSetting(componentName);
        int targetState = enabled
                ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
        // Writes only when the stored setting differs from the target. A component still in its
        // default state differs from both targets, so the first call for it always writes.
        // DONT_KILL_APP keeps the app's process running after the change.
        if(state != targetState) {
            logger.debug("service = " + clazz + " is set to " + enabled);
            packageManager.setComponentEnabledSetting(
                    componentName,
                    targetState,
                    PackageManager.DONT_KILL_APP
            );
        }
    }

    public static void startServiceSafely(final Intent intent) {
        Context context = AppContextHelper.getAppContext();
        try {
            ComponentName componentName = context.startService(intent);
            // A null return means no matching service was found; this is logged, not thrown.
            if (componentName == null) {
                logger.error("Could not start service:'" + intent + "'");
            }
        } catch (IllegalStateException | SecurityException e) {
            logger.error("Error starting service Intent='" + intent + "': " + e);
            e.printStackTrace();
        }
    }
}
