package com.motorola.mya.lib.engine;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/**
 * Builds intents for the permission screen in the PACKAGE_NAME app. Every request targets the same
 * activity and differs only in its extras.
 */
public class MyaPermission {

    private static final String TAG = "MyaPermission";

    public static final String PACKAGE_NAME = "com.motorola.moto";
    public static final String REQUEST_PERMISSION_ACTIVITY_CLASS_NAME =
            "com.motorola.mya.semantic.ui.screen.RequestPermissionActivity";

    /**
     * Get the {@linkplain Intent} for requesting Usage stats permission.
     *
     * @param msg to be shown on the permission request
     *
     * @return {@linkplain Intent} object of the request
     */
    public static Intent getAppUsagePermissionsRequestIntent(String msg) {
        // A null or empty message gives null instead of an intent, so callers must check the
        // result.
        if (msg == null || msg.isEmpty()) {
            return null;
        }

        final Intent intent = new Intent();
        intent.setComponent(
            new ComponentName(PACKAGE_NAME, REQUEST_PERMISSION_ACTIVITY_CLASS_NAME));
        intent.putExtra("extra_request_permission_message", msg);
        // Setting-type permissions are sent as one name plus extra_is_setting_permission, unlike
        // the runtime list sent by getMayaPermissionsRequestIntent.
        intent.putExtra("extra_setting_permission", "android.permission.PACKAGE_USAGE_STATS");
        intent.putExtra("extra_is_setting_permission", true);

        return intent;
    }

    /**
     * Get the {@linkplain Intent} for requesting the given permissions.
     *
     * @param permissions to be requested
     *
     * @return {@linkplain Intent} object of the request
     */
    public static Intent getMayaPermissionsRequestIntent(String[] permissions) {
        // A null or empty array gives null.
        if (permissions == null || permissions.length == 0) {
            return null;
        }

        final Intent intent = new Intent();
        intent.setComponent(
            new ComponentName(PACKAGE_NAME, REQUEST_PERMISSION_ACTIVITY_CLASS_NAME));
        intent.putExtra("extra_permission_list", permissions);

        return intent;
    }

    /**
     * Get the {@linkplain Intent} for requesting Notification permission.
     *
     * @param msg permission message to be shown
     *
     * @return {@linkplain Intent} object of the request
     */
    public static Intent getNotificationPermissionsRequestIntent(String msg) {
        if (msg == null || msg.isEmpty()) {
            return null;
        }

        final Intent intent = new Intent();
        intent.setComponent(
            new ComponentName(PACKAGE_NAME, REQUEST_PERMISSION_ACTIVITY_CLASS_NAME));
        intent.putExtra("extra_request_permission_message", msg);
        intent.putExtra("extra_setting_permission",
            "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE");
        intent.putExtra("extra_is_setting_permission", true);

        return intent;
    }

    /**
     * Get the {@linkplain Intent} for Disabling Auto reset for Moto app
     *
     * @param msg to be shown on the permission request
     *
     * @return {@linkplain Intent} object of the request
     */
    public static Intent getDisableAutoRevokeIntent(String msg) {
        if (msg == null || msg.isEmpty()) {
            return null;
        }

        final Intent intent = new Intent();
        intent.setComponent(
            new ComponentName(PACKAGE_NAME, REQUEST_PERMISSION_ACTIVITY_CLASS_NAME));
        intent.putExtra("extra_request_permission_message", msg);
        // This is a package-specific key, not an android.permission name.
        intent.putExtra("extra_setting_permission", "com.motorola.moto.auto-revoke");
        intent.putExtra("extra_is_setting_permission", true);
        return intent;
    }

    /**
     * Opens the system auto-revoke screen for PACKAGE_NAME. Returns false only when no activity
     * handles the action; any other startActivity failure propagates to the caller.
     */
    public static boolean disableMayaHibernation(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_AUTO_REVOKE_PERMISSIONS);
            Uri uri = Uri.fromParts("package", PACKAGE_NAME, null);
            intent.setData(uri);
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException exception) {
            Log.e(TAG, "Moto App Info screen could not be found");
            return false;
        }
    }
}
