/*
 * Holds one preference value in a SharedPreferences file named after the content authority, stored
 * under the key the subclass supplies. Reads fall back to the overridable defaults when no file
 * can be opened, and writes then report false. getUri builds the content URI from authority, type
 * and key, and refreshUI notifies observers of that URI. Subclasses supply key and type and may
 * override the defaults, the enabled and visible flags, and the empty monitor hooks.
 */
package com.motorola.extensions.prefmodels;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.motorola.extensions.DynamicPreferenceDataProvider;

public abstract class BasePrefDataModel {
    protected final String mAuthority;
    protected final Context mContext;

    public BasePrefDataModel(Context context, String authority) {
        mContext = context;
        mAuthority = authority;
    }

    /**
     * Returns null for a null or empty authority, and every reader and writer checks for that
     * before use.
     */
    private SharedPreferences getSharedPreferences() {
        String spName = mAuthority;
        if (TextUtils.isEmpty(spName)) {
            return null;
        }
        return mContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public boolean getBoolean() {
        SharedPreferences sp = getSharedPreferences();
        if (sp != null) {
            // The subclass default serves both when the key is absent and when there is no file.
            return sp.getBoolean(getKey(), getDefaultBoolean());
        }
        return getDefaultBoolean();
    }

    public boolean getDefaultBoolean() {
        return false;
    }

    public String getDefaultString() {
        return "";
    }

    public abstract String getKey();

    public abstract String getPrefType();

    public String getString() {
        SharedPreferences sp = getSharedPreferences();
        if (sp != null) {
            return sp.getString(getKey(), getDefaultString());
        }
        return getDefaultString();
    }

    public Uri getUri() {
        return DynamicPreferenceDataProvider.getPreferenceDataUri(mAuthority, getPrefType(),
                getKey());
    }

    public boolean isEnabled() {
        return true;
    }

    public boolean isVisible() {
        return true;
    }

    public boolean putBoolean(boolean val) {
        SharedPreferences sp = getSharedPreferences();
        if (sp != null) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean(getKey(), val);
            // commit writes synchronously and its boolean becomes the result, so a caller can tell
            // whether the value was stored.
            return editor.commit();
        }
        return false;
    }

    public boolean putString(String val) {
        SharedPreferences sp = getSharedPreferences();
        if (sp != null) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(getKey(), val);
            return editor.commit();
        }
        return false;
    }

    public void refreshUI() {
        // Passing a null observer leaves no registered observer out of the change notification for
        // this preference's URI.
        mContext.getContentResolver().notifyChange(getUri(), null);
    }

    public void startMonitor() {
    }

    public void stopMonitor() {
    }
}
