/*
 * Gathers device helpers that read platform state: boolean, integer and string values from the
 * android system resources, this app's notifications, the Moto UI refresh feature, and the Moto UI
 * version. saveMotoVersion resolves the version by trying the Motorola settings, then the Moto
 * settings content provider, then a build-based default, and stores the result in preferences.
 * getMotoVersion and the isVersion checks read that stored value, saving it first if the key was
 * never written.
 */
package app.device;

import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.service.notification.StatusBarNotification;
import android.text.format.DateFormat;

import app.actions.support.AppContextHelper;
import logging.LogFormatter;
import app.preferences.PreferenceStore;
import app.settings.SettingsLogger;
import common.MotorolaSettingsManager;
import app.valvitia.SharedHelpers;


import kotlin.jvm.functions.Function3;
import util.BuildInfo;

import java.util.Calendar;
import java.util.Optional;

public abstract class SystemUtils2 {


    public static void cancelNotification(int notificationId) {
        Context appContext = AppContextHelper.getApplication();
        NotificationManager notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
        }
    }

    /**
     * Looks the name up as a bool in the android package. getIdentifier returns 0 when no such
     * resource exists, which becomes an empty Optional rather than a NotFoundException; the
     * integer and string lookups follow the same pattern.
     */
    public static Optional getBooleanResource(String name) {
        Resources system = Resources.getSystem();
        int identifier = system.getIdentifier(name, "bool", "android");
        if (identifier == 0) {
            return Optional.empty();
        }
        return Optional.of(Boolean.valueOf(system.getBoolean(identifier)));
    }

    public static Optional getIntegerResource(String name) {
        Resources system = Resources.getSystem();
        int identifier = system.getIdentifier(name, "integer", "android");
        if (identifier == 0) {
            return Optional.empty();
        }
        return Optional.of(Integer.valueOf(system.getInteger(identifier)));
    }

    public static int getMotoVersion() {
        // The first call, when the key is absent, runs the whole lookup chain in saveMotoVersion;
        // later calls only read the stored int.
        if (!PreferenceStore.contains("com.motorola.actions_preferences", "moto_version_key")) {
            saveMotoVersion();
        }
        int intPreference = PreferenceStore.getInt("com.motorola.actions_preferences", 3, "moto_version_key");
        SharedHelpers.reportIntMessage("getMotoVersion, motoVersion = ", intPreference, TapTapSettings.LOG);
        return intPreference;
    }

    public static Optional getStringResource(String name) {
        Resources system = Resources.getSystem();
        int identifier = system.getIdentifier(name, "string", "android");
        if (identifier == 0) {
            return Optional.empty();
        }
        return Optional.of(system.getString(identifier));
    }

    public static boolean hasNewUiRefresh() {
        boolean hasRefresh = false;
        Context context = AppContextHelper.getApplication();
        PackageManager packageManager = context.getPackageManager();
        // Two conditions must hold: the device declares the uirefresh system feature, and the
        // installed com.motorola.moto package lists that same feature among its reqFeatures. When
        // the system feature is absent, the package is never queried.
        if (packageManager != null && packageManager.hasSystemFeature("com.motorola.moto.uirefresh")) {
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo("com.motorola.moto", 16384);
                // A package that requests no features leaves found false, so the result is false.
                FeatureInfo[] requiredFeatures = packageInfo != null ? packageInfo.reqFeatures : null;
                boolean found = false;
                // The Moto app must also request the refresh feature itself
                if (!(requiredFeatures == null || requiredFeatures.length <= 0)) {
                    int length = requiredFeatures.length;
                    int i = 0;
                    while (true) {
                        if (i >= length) {
                            break;
                        } else if ("com.motorola.moto.uirefresh".equals(requiredFeatures[i].name)) {
                            found = true;
                            break;
                        } else {
                            i++;
                        }
                    }
                }
                hasRefresh = found;
            } catch (PackageManager.NameNotFoundException e) {
                PackageUtils.LOG.error(e.getMessage());
            }
        }
        LogFormatter.logBoolean("hasNewUiRefresh = ", hasRefresh, TapTapSettings.LOG);
        return hasRefresh;
    }

    public static boolean isVersion3() {
        // Each isVersion check reads the version again, so a stored value other than 3, 4 or 5
        // makes all three false.
        return getMotoVersion() == 3;
    }

    public static boolean isVersion4() {
        return getMotoVersion() == 4;
    }

    public static boolean isVersion5() {
        return getMotoVersion() == 5;
    }

    public static boolean hasActiveNotification(final int notificationId) {
        // getActiveNotifications lists only notifications this app posted. The first one with a
        // matching id returns true.
        for (StatusBarNotification statusBarNotification : ((NotificationManager) AppContextHelper.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications()) {
            if (statusBarNotification.getId() == notificationId) {
                return true;
            }
        }
        return false;
    }

    public static final void showTimePicker(Context context, Function3 callback) {
        // The picker opens at the current hour and minute and shows them in the device's 12- or
        // 24-hour setting.
        int hourOfDay = Calendar.getInstance().get(11);
        int minute = Calendar.getInstance().get(12);
        boolean is24HourFormat = DateFormat.is24HourFormat(context);
        // On version 5 the dialog gets an explicit theme resource and a callback whose third
        // argument is 0; otherwise it uses the default theme and passes 1.
        TimePickerDialog dialog = isVersion5() ?
            new TimePickerDialog(context, 2132017561, new TimePickerCallback(callback, is24HourFormat, 0), hourOfDay, minute, is24HourFormat) :
            new TimePickerDialog(context, new TimePickerCallback(callback, is24HourFormat, 1), hourOfDay, minute, is24HourFormat);
        dialog.show();
    }

    public static void saveMotoVersion() {
        Context context = AppContextHelper.getApplication();
        int uiVersion = MotorolaSettingsManager.getInstance().getInt(-1, "moto_ui_support_version");
        String message = SharedHelpers.concatInt(uiVersion, "getMotoUiVersion - uiVersion: ");
        SettingsLogger.LOG.debug(message);
        Logger2 logger = TapTapSettings.LOG;
        SharedHelpers.reportIntMessage("getEngineVersion from MotorolaSettings: ", uiVersion, logger);
        // Not set in the settings: ask the Moto settings provider instead
        if (uiVersion == -1) {
            try {
                // The call passes a null argument and null extras; the returned Bundle carries the
                // version under engineVersion.
                BaseBundle bundle = context.getContentResolver()
                        .call("com.motorola.moto.settings.provider", "getEngineVersion", null, null);
                if (bundle != null) {
                    uiVersion = bundle.getInt("engineVersion");
                } else {
                    // A null Bundle keeps the -1 sentinel, so the build default below applies.
                    uiVersion = -1;
                }
                logger.debug("getEngineVersion from ContentProvider: " + uiVersion);
            } catch (NullPointerException e) {
                // Both caught exceptions leave uiVersion at -1, so a failed provider call also
                // falls back to the build default.
                TapTapSettings.LOG.error("Failed to get engine version using the content provider, uri or method is null, e= " + e);
            } catch (IllegalArgumentException e) {
                TapTapSettings.LOG.error("Failed to get engine version using the content provider, unknown uri, e= " + e);
            }
        }
        if (uiVersion == -1) {
            // Example: the settings return -1, the provider returns null, and
            // BuildInfo.isNewerBuild is true. The method then stores 5, which makes isVersion5 and
            // useSpecialDialogTheme true. On an older build it stores 4.
            uiVersion = BuildInfo.isNewerBuild ? 5 : 4;
            SharedHelpers.reportIntMessage("getEngineVersion falling back to build version default: ", uiVersion, TapTapSettings.LOG);
        }
        TapTapSettings.LOG.debug("saveMotoVersion, motoVersion = " + uiVersion);
        // Every path through the method reaches this write, so even the fallback default is
        // stored.
        PreferenceStore.putInt(uiVersion, "moto_version_key");
    }

    // screens: without a system attention service this app itself needs the camera permission.
    public static boolean requiresCameraPermission() {
        return !app.screentimeout.AttentionServiceUtils.isAttentionServiceAvailable();
    }

    // core: the alternate brand's resources (its licences page and dialog theme), and the version 5
    // UI's own dialog theme.
    public static boolean useAlternateResources() {
        return DeviceProperties.isAlternateBrand();
    }

    /**
     * Only version 5 selects the special dialog theme, the same test showTimePicker uses for its
     * themed dialog.
     */
    public static boolean useSpecialDialogTheme() {
        return isVersion5();
    }
}
