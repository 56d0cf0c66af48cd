package app.settings;

import app.keys.LazyUtils;

import android.content.ContentResolver;

import com.motorola.android.provider.MotorolaSettings;

import app.provider.ServiceFactory;

import kotlin.Lazy;

public final class MotoGlobalSettings {
    public static final Lazy settingsLazy = LazyUtils.lazy(new ServiceFactory(7));
    public ContentResolver resolver;

    /**
     * The default doubles as the result. It is returned unchanged when the Motorola settings class
     * cannot be loaded, and that failure is only logged.
     */
    public final int getIntSetting(int defaultValue, String key) {
        try {
            defaultValue = MotorolaSettings.Global.getInt(this.resolver, key, defaultValue);
        } catch (NoClassDefFoundError unused) {
            SettingsLogger.LOG.debug("ClassNotFoundException getMotoSettingValueAsInt");
        }
        return defaultValue;
    }

    /**
     * Never returns null. A null value and a missing Motorola settings class both come back as an
     * empty string.
     */
    public final String getStringSetting(String key) {
        try {
            String string = MotorolaSettings.Global.getString(this.resolver, key);
            return string == null ? "" : string;
        } catch (NoClassDefFoundError unused) {
            SettingsLogger.LOG.debug("ClassNotFoundException getMotoSettingValueAsString");
            return "";
        }
    }

    /**
     * If the Motorola settings class cannot be loaded, the write is skipped and only logged.
     */
    public final void putIntSetting(int value, String key) {
        try {
            MotorolaSettings.Global.putInt(this.resolver, key, value);
        } catch (NoClassDefFoundError unused) {
            SettingsLogger.LOG.debug("ClassNotFoundException setMotoSettingValueAsInt");
        }
    }

    // core: the same resolver under the name other callers read.
    public ContentResolver getContentResolver() {
        return resolver;
    }

    // core: the int and string settings under the names getInstance() callers use.
    public final int getInt(int defaultValue, String key) {
        return getIntSetting(defaultValue, key);
    }

    public final String getString(String key) {
        return getStringSetting(key);
    }

    // core: the shared accessor, as the settings manager asks for it.
    public static MotoGlobalSettings getInstance() {
        return (MotoGlobalSettings) settingsLazy.getValue();
    }

    // core: the int write under the name the debug reset calls.
    public final void setMotoSettingValueAsInt(int value, String key) {
        putIntSetting(value, key);
    }
}
