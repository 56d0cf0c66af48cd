/*
 * Serves one row of menu-item properties from a content provider and reads that row back on the
 * client side. On the provider side, query fills the row from overridable getters (title,
 * condensed title, visibility, icon, replacement id and ids to remove), but only for callers
 * accepted by SystemUtils.isCallingSystemOrMotoApp. On the client side, getProviderValues queries
 * an authority and copies the columns it finds, by name, into a DynamicMenuItemData. Both sides
 * share the column names in mColumnMap, and the remove ids travel as one pipe-separated string.
 * Insert, update, delete and getType are final and do nothing, so the provider can only be read.
 */
package com.motorola.extensions;

import app.valvitia.SharedHelpers;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.util.Log;

import com.motorola.extensions.internal.SystemUtils;

import java.util.HashMap;

public abstract class DynamicMenuItemDataProvider extends ContentProvider {
    private static final String COLUMN_ICON = "icon";
    private static final String COLUMN_REMOVE_IDS = "remove";
    private static final String COLUMN_REPLACE_ID = "replace";
    private static final String COLUMN_TITLE = "title";
    private static final String COLUMN_TITLE_CONDENSED = "titleCondensed";
    private static final String COLUMN_VISIBLE = "visible";
    private static final String TAG = "DynamicMenuItemDataProvider";
    /**
     * Maps each MenuItemParams constant to the cursor column name used by both query and
     * getProviderValues. It is private, filled once in the static block and not written anywhere
     * else.
     */
    private static HashMap<MenuItemParams, String> mColumnMap = new HashMap<>();

    /**
     * Declaration order matters because getProviderValues switches on ordinal(): TITLE is 0 and
     * REMOVE_IDS is 5. Reordering the constants would send columns to the wrong setter.
     */
    public enum MenuItemParams {
        TITLE,
        TITLE_CONDENSED,
        VISIBLE,
        ICON,
        REPLACE_ID,
        REMOVE_IDS
    }

    /**
     * Holder filled by getProviderValues. For any column the cursor lacks, a caller sees these
     * field defaults: visible true, ids 0, and title, condensed title and remove ids null.
     */
    public static class DynamicMenuItemData {
        private int mIconResId = 0;
        private boolean mIsVisible = true;
        private int[] mRemoveIds = null;
        private int mReplaceId = 0;
        private String mTitle = null;
        private String mTitleCondensed = null;

        public int getIconResId() {
            return this.mIconResId;
        }

        public int[] getRemoveIds() {
            return this.mRemoveIds;
        }

        public int getReplaceId() {
            return this.mReplaceId;
        }

        public String getTitle() {
            return this.mTitle;
        }

        public String getTitleCondensed() {
            return this.mTitleCondensed;
        }

        public boolean isVisible() {
            return this.mIsVisible;
        }

        public void setIconResId(int iconResId) {
            this.mIconResId = iconResId;
        }

        public void setRemoveIds(int[] removeIds) {
            this.mRemoveIds = removeIds;
        }

        public void setReplaceId(int replaceId) {
            this.mReplaceId = replaceId;
        }

        public void setTitle(String title) {
            this.mTitle = title;
        }

        public void setTitleCondensed(String titleCondensed) {
            this.mTitleCondensed = titleCondensed;
        }

        public void setVisible(boolean visible) {
            this.mIsVisible = visible;
        }
    }

    static {
        mColumnMap.put(MenuItemParams.TITLE, COLUMN_TITLE);
        mColumnMap.put(MenuItemParams.TITLE_CONDENSED, COLUMN_TITLE_CONDENSED);
        mColumnMap.put(MenuItemParams.VISIBLE, COLUMN_VISIBLE);
        mColumnMap.put(MenuItemParams.ICON, COLUMN_ICON);
        mColumnMap.put(MenuItemParams.REPLACE_ID, COLUMN_REPLACE_ID);
        mColumnMap.put(MenuItemParams.REMOVE_IDS, COLUMN_REMOVE_IDS);
    }

    public static DynamicMenuItemData getProviderValues(Context context, String authority) {
        DynamicMenuItemData data = new DynamicMenuItemData();
        Uri uri = getUri(authority);
        Cursor cursor = null;
        try {
            ContentResolver resolver = context.getContentResolver();
            cursor = resolver.query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                for (MenuItemParams itemParam : MenuItemParams.values()) {
                    HashMap<MenuItemParams, String> hashMap = mColumnMap;
                    String column;
                    // A missing map entry, or a column absent from the cursor, skips only that
                    // property and leaves its default.
                    if (!(hashMap == null || (column = hashMap.get(itemParam)) == null)) {
                        int columnIndex = cursor.getColumnIndex(column);
                        if (columnIndex >= 0) {
                            switch (itemParam.ordinal()) {
                                case 0:
                                    data.setTitle(cursor.getString(columnIndex));
                                    break;
                                case 1:
                                    data.setTitleCondensed(cursor.getString(columnIndex));
                                    break;
                                case 2:
                                    // Any non-zero int counts as visible, which matches the 1/0
                                    // that query writes.
                                    data.setVisible(cursor.getInt(columnIndex) != 0);
                                    break;
                                case 3:
                                    data.setIconResId(cursor.getInt(columnIndex));
                                    break;
                                case 4:
                                    data.setReplaceId(cursor.getInt(columnIndex));
                                    break;
                                case 5:
                                    // A null column gives null rather than an empty array, so "no
                                    // list" and "empty list" stay distinct.
                                    int[] ret = null;
                                    String removeIds = cursor.getString(columnIndex);
                                    if (removeIds != null) {
                                        // split takes a regex, so the pipe is escaped. For
                                        // example, "12|34" gives [12, 34], while "" gives an
                                        // empty array.
                                        String[] idStrList = removeIds.isEmpty() ? new String[0] : removeIds.split("\\|");
                                        ret = new int[idStrList.length];
                                        for (int i = 0; i < idStrList.length; i++) {
                                            try {
                                                ret[i] = Integer.parseInt(idStrList[i]);
                                            } catch (NumberFormatException e) {
                                                Log.e(TAG, "RemoveId list is malformed.");
                                                // Parsing stops at the first bad token, but the
                                                // array keeps its full length. For "12|x|34" the
                                                // result is [12, 0, 0].
                                                break;
                                            }
                                        }
                                    }
                                    data.setRemoveIds(ret);
                                    break;
                            }
                        }
                    }
                }
            }
            return data;
        } finally {
            // The cursor is closed on every path, including when a read throws.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Inverse of the parsing in getProviderValues: [12, 34] becomes "12|34", an empty array
     * becomes "", and null stays null. The reader turns "" back into an empty array and null into
     * null.
     */
    private String getRemoveIdsAsString() {
        int[] ids = getRemoveIds();
        String ret = null;
        if (ids != null) {
            ret = "";
            for (int i = 0; i < ids.length; i++) {
                ret = ret + ids[i];
                if (i < ids.length - 1) {
                    ret = SharedHelpers.concat(ret, "|");
                }
            }
        }
        return ret;
    }

    private static Uri getUri(String authority) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("content");
        Uri uriResult = builder.authority(authority).build();
        return uriResult;
    }

    /**
     * Writes are not supported: delete and update report 0 rows and insert returns null, and all
     * three are final.
     */
    @Override
    public final int delete(Uri uri, String str, String[] strArr) {
        return 0;
    }

    /**
     * Overridable getters supply the single row that query returns. With these defaults the row
     * describes a visible item with no title, icon, replacement or removals.
     */
    public int getIconResId() {
        return 0;
    }

    public int[] getRemoveIds() {
        return null;
    }

    public int getReplaceId() {
        return 0;
    }

    public String getTitle() {
        return null;
    }

    public String getTitleCondensed() {
        return null;
    }

    @Override
    public final String getType(Uri uri) {
        return null;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    public boolean isVisible() {
        return true;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] strArr, String str, String[] strArr2, String str2) {
        // A caller that fails the check gets null instead of a cursor, and getProviderValues
        // treats null like an empty result and returns defaults.
        if (!SystemUtils.isCallingSystemOrMotoApp(this)) {
            Log.e(TAG, "Calling app is not a system/moto app. Permission denied");
            return null;
        }
        // Column order need not match the enum, because readers look columns up by name with
        // getColumnIndex.
        MatrixCursor cursor = new MatrixCursor(new String[]{COLUMN_TITLE, COLUMN_TITLE_CONDENSED, COLUMN_VISIBLE, COLUMN_ICON, COLUMN_REPLACE_ID, COLUMN_REMOVE_IDS});
        // Visibility becomes 1 or 0 and the remove ids become a pipe-joined string, so the row
        // holds only strings and integers.
        cursor.addRow(new Object[]{getTitle(), getTitleCondensed(), Integer.valueOf(isVisible() ? 1 : 0), Integer.valueOf(getIconResId()), Integer.valueOf(getReplaceId()), getRemoveIdsAsString()});
        return cursor;
    }

    @Override
    public final int update(Uri uri, ContentValues contentValues, String str, String[] strArr) {
        return 0;
    }
}
