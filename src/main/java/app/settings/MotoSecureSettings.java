package app.settings;

import app.keys.LazyUtils;

import android.content.ContentResolver;

import com.motorola.android.provider.MotorolaSettings;

import app.provider.ServiceFactory;

import kotlin.Lazy;

public final class MotoSecureSettings {
    public static final Lazy settingsLazy = LazyUtils.lazy(new ServiceFactory(8));
    public ContentResolver resolver;

    /**
     * Maps a null value to an empty string. Callers compare against empty, not null.
     */
    public final String getStringSetting(String key) {
        String string = MotorolaSettings.Secure.getString(this.resolver, key);
        return string == null ? "" : string;
    }

    // core: the same resolver under the name other callers read, and the string setting as getSetting.
    public ContentResolver getContentResolver() {
        return resolver;
    }

    public final String getSetting(String key) {
        return getStringSetting(key);
    }

    // core: the shared accessor, as the settings manager asks for it.
    public static MotoSecureSettings getInstance() {
        return (MotoSecureSettings) settingsLazy.getValue();
    }
}
