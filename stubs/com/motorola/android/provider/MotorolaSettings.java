package com.motorola.android.provider;

import android.content.ContentResolver;
import android.provider.Settings;

/**
 * Stand-in for the vendor's settings provider, which is part of the device's framework and not on
 * these machines. It keeps the vendor's secure and global settings in Android's own Secure and
 * Global tables, so that what one part of the app writes, another reads back.
 */
public final class MotorolaSettings {
    private MotorolaSettings() {
    }

    public static final class Secure {
        private Secure() {
        }

        public static int getInt(ContentResolver resolver, String name, int defaultValue) {
            return Settings.Secure.getInt(resolver, name, defaultValue);
        }

        public static boolean putInt(ContentResolver resolver, String name, int value) {
            return Settings.Secure.putInt(resolver, name, value);
        }

        public static String getString(ContentResolver resolver, String name) {
            return Settings.Secure.getString(resolver, name);
        }

        public static boolean putString(ContentResolver resolver, String name, String value) {
            return Settings.Secure.putString(resolver, name, value);
        }
    }

    public static final class Global {
        private Global() {
        }

        public static int getInt(ContentResolver resolver, String name, int defaultValue) {
            return Settings.Global.getInt(resolver, name, defaultValue);
        }

        public static boolean putInt(ContentResolver resolver, String name, int value) {
            return Settings.Global.putInt(resolver, name, value);
        }

        public static long getLong(ContentResolver resolver, String name, long defaultValue) {
            return Settings.Global.getLong(resolver, name, defaultValue);
        }

        public static boolean putLong(ContentResolver resolver, String name, long value) {
            return Settings.Global.putLong(resolver, name, value);
        }

        public static String getString(ContentResolver resolver, String name) {
            return Settings.Global.getString(resolver, name);
        }

        public static boolean putString(ContentResolver resolver, String name, String value) {
            return Settings.Global.putString(resolver, name, value);
        }
    }
}
