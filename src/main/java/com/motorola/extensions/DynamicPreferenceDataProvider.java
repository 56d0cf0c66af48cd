package com.motorola.extensions;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.motorola.extensions.internal.SystemUtils;

import java.util.HashMap;
import java.util.List;

public abstract class DynamicPreferenceDataProvider extends ContentProvider {
    /**
     * These three type names form the first path segment of a data URI, and sValueTypeMap uses
     * them to select boolean or string handling.
     */
    public static final String CHECKBOX_PREFERENCE = "checkbox_preference";
    public static final String COLUMN_ENABLED = "enabled";
    public static final String COLUMN_SUMMARY = "summary";
    public static final String COLUMN_VALUE = "value";
    public static final String COLUMN_VISIBLE = "visible";
    /**
     * Query parameter read by checkMonitor: "true" starts monitoring the key, any other present
     * value stops it, and leaving it out does nothing.
     */
    public static final String LISTEN_FOR_CHANGE = "listen";
    public static final String LIST_PREFERENCE = "list_preference";
    public static final String PREFERENCE = "preference";
    private static final String TAG = "DynamicPreferenceDataProvider";
    /**
     * Kinds stored in sValueTypeMap; the code compares against the literals 1 and 2 rather than
     * these names.
     */
    private static final int TYPE_BOOLEAN = 1;
    private static final int TYPE_STRING = 2;
    private static final int TYPE_UNKNOWN = 0;
    /**
     * Maps a type segment to 2 (string) or 1 (boolean). A type not in the map yields 0 from
     * getValueType, and query then returns an empty cursor.
     */
    private static HashMap<String, Integer> sValueTypeMap = new HashMap<>();

    static {
        sValueTypeMap.put(PREFERENCE, Integer.valueOf(2));
        sValueTypeMap.put(LIST_PREFERENCE, Integer.valueOf(2));
        sValueTypeMap.put(CHECKBOX_PREFERENCE, Integer.valueOf(1));
    }

    /**
     * Per-key defaults on the provider side that subclasses may override; query reports them as 1
     * or 0.
     */
    public boolean isEnabled(String preferenceKey) {
        return true;
    }

    public boolean isVisible(String preferenceKey) {
        return true;
    }

    /**
     * Client-side helpers that query whichever provider owns the given authority, not this
     * instance.
     */
    public static boolean isEnabled(Context context, String authority, String preferenceType, String preferenceKey) {
        return getBooleanData(context, authority, preferenceType, preferenceKey, COLUMN_ENABLED);
    }

    public static boolean isVisible(Context context, String authority, String preferenceType, String preferenceKey) {
        return getBooleanData(context, authority, preferenceType, preferenceKey, COLUMN_VISIBLE);
    }

    /**
     * Runs after a query, or after an update with no values. Boolean.parseBoolean ignores case, so
     * "TRUE" starts monitoring while "yes" stops it. Any exception from the hooks is caught and
     * dropped.
     */
    private void checkMonitor(Uri uri, String preferenceKey) {
        if (uri != null && preferenceKey != null) {
            try {
                String listen = uri.getQueryParameter(LISTEN_FOR_CHANGE);
                if (listen == null) {
                    return;
                }
                if (Boolean.parseBoolean(listen)) {
                    onStartMonitor(preferenceKey);
                } else {
                    onStopMonitor(preferenceKey);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Validates before querying. The value column is allowed only for the boolean type or an
     * unlisted type: list_preference throws, while an unknown type passes. Enabled and visible are
     * allowed for any type. A null cursor, no row or no such column all give false.
     */
    private static boolean getBooleanData(Context context, String authority, String preferenceType, String preferenceKey, String column) {
        if (!COLUMN_VALUE.equals(column)) {
            if (!COLUMN_ENABLED.equals(column) && !COLUMN_VISIBLE.equals(column)) {
                throw new IllegalArgumentException("Invalid column name for Boolean data.");
            }
        } else if (sValueTypeMap.containsKey(preferenceType) && sValueTypeMap.get(preferenceType).intValue() != 1) {
            throw new IllegalArgumentException("Invalid preferenceType for boolean data.");
        }
        Uri uri = getPreferenceDataUri(authority, preferenceType, preferenceKey);
        Cursor cursor = null;
        try {
            ContentResolver resolver = context.getContentResolver();
            cursor = resolver.query(uri, null, null, null, null);
            boolean result = false;
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(column);
                if (columnIndex >= 0) {
                    if (cursor.getInt(columnIndex) != 0) {
                        result = true;
                    }
                }
            }
            return result;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static boolean getBooleanValue(Context context, String authority, String preferenceType, String preferenceKey) {
        return getBooleanData(context, authority, preferenceType, preferenceKey, COLUMN_VALUE);
    }

    public static Uri getPreferenceDataUri(String authority, String preferenceType, String preferenceKey) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("content");
        builder.authority(authority);
        builder.appendPath(preferenceType);
        builder.appendPath(preferenceKey);
        Uri uriResult = builder.build();
        return uriResult;
    }

    /**
     * The file is named after the authority, and mode 0 is Context.MODE_PRIVATE. An empty
     * authority gives null, so the getters fall back to defaults and the put methods return false.
     */
    private SharedPreferences getSharedPreferences() {
        String authority = getAuthority();
        if (TextUtils.isEmpty(authority)) {
            return null;
        }
        return getContext().getSharedPreferences(authority, 0);
    }

    /**
     * Only the value column is allowed, and only for the string types or an unlisted type, so
     * checkbox_preference throws. No row or no column returns "", but a present column holding
     * null returns null.
     */
    private static String getStringData(Context context, String authority, String preferenceType, String preferenceKey, String column) {
        if (!COLUMN_VALUE.equals(column)) {
            throw new IllegalArgumentException("Invalid column name for String data.");
        } else if (!sValueTypeMap.containsKey(preferenceType) || sValueTypeMap.get(preferenceType).intValue() == 2) {
            Uri uri = getPreferenceDataUri(authority, preferenceType, preferenceKey);
            Cursor cursor = null;
            try {
                ContentResolver resolver = context.getContentResolver();
                cursor = resolver.query(uri, null, null, null, null);
                String result = "";
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(column);
                    if (columnIndex >= 0) {
                        result = cursor.getString(columnIndex);
                    }
                }
                return result;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else {
            throw new IllegalArgumentException("Invalid preferenceType for String data.");
        }
    }

    public static String getStringValue(Context context, String authority, String preferenceType, String preferenceKey) {
        return getStringData(context, authority, preferenceType, preferenceKey, COLUMN_VALUE);
    }

    private int getValueType(Uri uri) {
        String authority = getAuthority();
        if (TextUtils.isEmpty(authority)) {
            return 0;
        }
        String uriAuthority = uri.getAuthority();
        if (TextUtils.isEmpty(uriAuthority) || !authority.equals(uriAuthority)) {
            return 0;
        }
        List<String> pathSegments = uri.getPathSegments();
        if (pathSegments == null || pathSegments.size() != 2) {
            return 0;
        }
        String valueType = pathSegments.get(0);
        if (sValueTypeMap.containsKey(valueType)) {
            return sValueTypeMap.get(valueType).intValue();
        }
        return 0;
    }

    @Override
    public final int delete(Uri uri, String str, String[] strArr) {
        return 0;
    }

    /**
     * Names both the SharedPreferences file and the only authority that getValueType accepts.
     */
    public abstract String getAuthority();

    /**
     * Falls back to getDefaultBoolean both when the key is unset and when no store is available.
     */
    public boolean getBoolean(String preferenceKey) {
        SharedPreferences sharedPreferences = getSharedPreferences();
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean(preferenceKey, getDefaultBoolean(preferenceKey));
        }
        return getDefaultBoolean(preferenceKey);
    }

    public boolean getDefaultBoolean(String preferenceKey) {
        return false;
    }

    public String getDefaultString(String preferenceKey) {
        return "";
    }

    /**
     * The catch covers a key that holds a value of another type, such as a boolean; that case also
     * returns the default.
     */
    public String getString(String preferenceKey) {
        SharedPreferences sharedPreferences = getSharedPreferences();
        if (sharedPreferences != null) {
            try {
                return sharedPreferences.getString(preferenceKey, getDefaultString(preferenceKey));
            } catch (ClassCastException e) {
                return getDefaultString(preferenceKey);
            }
        }
        return getDefaultString(preferenceKey);
    }

    @Override
    public final String getType(Uri uri) {
        return null;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Hooks called by checkMonitor. They are empty here, so the listen parameter has no effect
     * unless a subclass overrides them.
     */
    public void onStartMonitor(String preferenceKey) {
    }

    public void onStopMonitor(String preferenceKey) {
    }

    /**
     * commit writes synchronously, and its result decides whether update counts one row as
     * changed.
     */
    public boolean putBoolean(String preferenceKey, boolean newValue) {
        SharedPreferences sharedPreferences = getSharedPreferences();
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(preferenceKey, newValue);
            return editor.commit();
        }
        return false;
    }

    public boolean putString(String preferenceKey, String newValue) {
        SharedPreferences sharedPreferences = getSharedPreferences();
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(preferenceKey, newValue);
            return editor.commit();
        }
        return false;
    }

    @Override
    public final Cursor query(Uri uri, String[] strArr, String str, String[] strArr2, String str2) {
        if (!SystemUtils.isCallingSystemOrMotoApp(this)) {
            Log.e(TAG, "Calling app is not a system/moto app. Permission denied");
            return null;
        }
        // Every row has these four columns. An unknown type leaves the cursor empty rather than
        // returning null.
        MatrixCursor cursor = new MatrixCursor(new String[]{COLUMN_ENABLED, COLUMN_VISIBLE, COLUMN_VALUE, COLUMN_SUMMARY});
        String preferenceKey = uri.getLastPathSegment();
        Object[] values = null;
        int valueType = getValueType(uri);
        // Boolean type: value is 1 or 0, and summary is getString for the same key. With the base
        // storage, a key saved through putBoolean hits getString's ClassCastException path, so
        // summary is the default string.
        if (valueType == 1) {
            Object[] objArr = new Object[4];
            objArr[0] = Integer.valueOf(isEnabled(preferenceKey) ? 1 : 0);
            objArr[1] = Integer.valueOf(isVisible(preferenceKey) ? 1 : 0);
            objArr[2] = Integer.valueOf(getBoolean(preferenceKey) ? 1 : 0);
            objArr[3] = getString(preferenceKey);
            values = objArr;
            // Monitoring is toggled only for known types, and only after the row values are read.
            checkMonitor(uri, preferenceKey);
        } else if (valueType == 2) {
            // String type: value and summary carry the same string.
            values = new Object[]{Integer.valueOf(isEnabled(preferenceKey) ? 1 : 0), Integer.valueOf(isVisible(preferenceKey) ? 1 : 0), getString(preferenceKey), getString(preferenceKey)};
            checkMonitor(uri, preferenceKey);
        }
        if (values != null) {
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public final int update(Uri uri, ContentValues contentValues, String str, String[] strArr) {
        if (!SystemUtils.isCallingSystemOrMotoApp(this)) {
            Log.e(TAG, "Calling app is not a system/moto app. Permission denied");
            return 0;
        }
        String preferenceKey = uri.getLastPathSegment();
        if (contentValues == null || contentValues.size() == 0) {
            checkMonitor(uri, preferenceKey);
            return 0;
        }
        int numUpdates = 0;
        int valueType = getValueType(uri);
        if (valueType == 1) {
            // Only the value key is written and other keys are ignored; a failed commit leaves
            // numUpdates at 0.
            if (contentValues.containsKey(COLUMN_VALUE) && putBoolean(preferenceKey, contentValues.getAsBoolean(COLUMN_VALUE).booleanValue())) {
                numUpdates = 1;
            }
        } else if (valueType == 2 && contentValues.containsKey(COLUMN_VALUE) && putString(preferenceKey, contentValues.getAsString(COLUMN_VALUE))) {
            numUpdates = 1;
        }
        // Observers of this exact URI are notified only when a write was committed.
        if (numUpdates > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return numUpdates;
    }
}
