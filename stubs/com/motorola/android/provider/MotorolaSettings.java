package com.motorola.android.provider;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.Settings;
import java.util.Objects;

/**
 * Stand-in for the vendor's settings provider, which is part of the device's framework and not on
 * these machines. It keeps the vendor's secure and global settings in Android's own Secure and
 * Global tables, so that what one part of the app writes, another reads back. Like the vendor
 * provider, a write that changes a value notifies its own address,
 * content://com.motorola.android.providers.settings/secure/NAME (or global/NAME).
 */
public final class MotorolaSettings {
    private static final String AUTHORITY = "content://com.motorola.android.providers.settings/";

    private MotorolaSettings() {
    }

    /** Notifies the vendor address of the name when a write stored a value other than the one before it. */
    private static boolean notifyWrite(ContentResolver resolver, String table, String name, String before, String value, boolean written) {
        if (written && !Objects.equals(before, value)) {
            resolver.notifyChange(Uri.parse(AUTHORITY + table + "/" + name), null);
        }
        return written;
    }

    public static final class Secure {
        private Secure() {
        }

        public static int getInt(ContentResolver resolver, String name, int defaultValue) {
            return Settings.Secure.getInt(resolver, name, defaultValue);
        }

        public static boolean putInt(ContentResolver resolver, String name, int value) {
            return notifyWrite(resolver, "secure", name, Settings.Secure.getString(resolver, name), String.valueOf(value), Settings.Secure.putInt(resolver, name, value));
        }

        public static String getString(ContentResolver resolver, String name) {
            return Settings.Secure.getString(resolver, name);
        }

        public static boolean putString(ContentResolver resolver, String name, String value) {
            return notifyWrite(resolver, "secure", name, Settings.Secure.getString(resolver, name), value, Settings.Secure.putString(resolver, name, value));
        }
    }

    public static final class Global {
        private Global() {
        }

        public static int getInt(ContentResolver resolver, String name, int defaultValue) {
            return Settings.Global.getInt(resolver, name, defaultValue);
        }

        public static boolean putInt(ContentResolver resolver, String name, int value) {
            return notifyWrite(resolver, "global", name, Settings.Global.getString(resolver, name), String.valueOf(value), Settings.Global.putInt(resolver, name, value));
        }

        public static long getLong(ContentResolver resolver, String name, long defaultValue) {
            return Settings.Global.getLong(resolver, name, defaultValue);
        }

        public static boolean putLong(ContentResolver resolver, String name, long value) {
            return notifyWrite(resolver, "global", name, Settings.Global.getString(resolver, name), String.valueOf(value), Settings.Global.putLong(resolver, name, value));
        }

        public static String getString(ContentResolver resolver, String name) {
            return Settings.Global.getString(resolver, name);
        }

        public static boolean putString(ContentResolver resolver, String name, String value) {
            return notifyWrite(resolver, "global", name, Settings.Global.getString(resolver, name), value, Settings.Global.putString(resolver, name, value));
        }
    }
}
