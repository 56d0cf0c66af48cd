package app.settings;

import app.keys.LazyUtils;

import android.content.ContentResolver;

import com.motorola.android.provider.MotorolaSettings;

import app.provider.ServiceFactory;

import m8.l_2;

public final class MotoSecureSettings {
    public static final l_2 settingsLazy = LazyUtils.lazy(new ServiceFactory(8));
    public ContentResolver resolver;

    /**
     * Maps a null value to an empty string. Callers compare against empty, not null.
     */
    public final String getStringSetting(String key) {
        String string = MotorolaSettings.Secure.getString(this.resolver, key);
        return string == null ? "" : string;
    }
}
