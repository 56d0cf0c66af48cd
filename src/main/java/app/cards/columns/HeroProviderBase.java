/*
 * With no overrides, each chain ends at a default: the column chain at an empty list, the row
 * chain at null, and the cursor chain at queryTalriZaState. As a result, query returns a cursor
 * with the requested columns and no rows. queryTalriZaState joins the chains: it falls back to the
 * default columns only when the projection is null or empty, then adds the row values, if there
 * are any. The feature-card overloads of buildRow, buildRows and createRow form a separate path
 * that ends in the static buildValues, which maps column names to the values a subclass passes in.
 */
package app.cards.columns;

import android.database.MatrixCursor;

import app.actions.support.AppContextHelper;
import app.device.Logger2;

import com.motorola.actions.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base of the card, hero and family providers the Settings app queries: a provider names its
 * default columns, builds its row values for a projection, and answers a query with a cursor. The
 * subclasses name these three steps in several ways; each name here hands on to the next, so a
 * subclass overrides whichever one it names.
 */
public abstract class HeroProviderBase {
    public static final Logger2 logger = new Logger2(HeroProviderBase.class);

    // Default columns.
    public List<?> getSupportedColumns() {
        return getColumns();
    }

    public List<?> getColumns() {
        return getDefaultColumns();
    }

    public List<?> getDefaultColumns() {
        return defaultColumns();
    }

    public List<?> defaultColumns() {
        return getSettingsColumns();
    }

    public List<?> getSettingsColumns() {
        return getProjection();
    }

    public List<?> getProjection() {
        return getColumnNames();
    }

    /**
     * End of the column chain; if nothing along the chain is overridden, a null or empty
     * projection yields a cursor with no columns.
     */
    public List<?> getColumnNames() {
        return Collections.emptyList();
    }

    // Row values for a projection; null when the provider has no row of its own.
    public Object[] getRowValues(String[] projection) {
        return rowValues(projection);
    }

    public Object[] rowValues(String[] projection) {
        return getRowArray(projection);
    }

    public Object[] getRowArray(String[] projection) {
        return getValues(projection);
    }

    public Object[] getValues(String[] projection) {
        return getDefaultValues(projection);
    }

    public Object[] getDefaultValues(String[] projection) {
        return getSettingsValues(projection);
    }

    public Object[] getSettingsValues(String[] projection) {
        return buildRows(projection);
    }

    public Object[] buildRows(String[] projection) {
        return buildRow(projection);
    }

    /**
     * End of the row chain; null means the cursor gets no row, rather than an error.
     */
    public Object[] buildRow(String[] projection) {
        return null;
    }

    // The cursor answering a query.
    public MatrixCursor query(String[] projection) {
        return buildCursor(projection);
    }

    public MatrixCursor buildCursor(String[] projection) {
        return queryCursor(projection);
    }

    public MatrixCursor queryCursor(String[] projection) {
        return getCursor(projection);
    }

    public MatrixCursor getCursor(String[] projection) {
        return queryContainers(projection);
    }

    public MatrixCursor queryContainers(String[] projection) {
        return queryTalriZaState(projection);
    }

    /** One row of this provider's values; a null or empty projection asks for the default columns. */
    public MatrixCursor queryTalriZaState(String[] projection) {
        String[] columns = projection;
        if (columns == null || columns.length == 0) {
            List<?> defaults = getSupportedColumns();
            // Copying into a String array throws ArrayStoreException if the default list holds
            // anything other than strings or nulls.
            columns = defaults.toArray(new String[0]);
        }
        // The cursor's columns are fixed here, and MatrixCursor.addRow throws
        // IllegalArgumentException unless the row has exactly one value per column. getRowValues
        // must therefore answer in the same order and length as columns.
        MatrixCursor cursor = new MatrixCursor(columns);
        addRow(cursor, getRowValues(columns));
        return cursor;
    }

    /** Adds a row when there is one. */
    public static void addRow(MatrixCursor cursor, Object[] values) {
        if (values != null) {
            cursor.addRow(values);
        }
    }

    /**
     * Other names for addRow, with the same rule for a null row.
     */
    public static void appendRow(MatrixCursor cursor, Object[] values) {
        addRow(cursor, values);
    }

    public static void addValues(MatrixCursor cursor, Object[] values) {
        addRow(cursor, values);
    }

    /**
     * The values of one feature card, in the order of the projection's columns; a column this row
     * does not know adds no value.
     */
    public ArrayList<Object> buildRow(String[] projection, int status, int title, int description, int icon,
            int enabled, String url, int discoveryStatus, int cardPriority, int cardIcon, int discoveryIcon,
            int discoveryHeaderText, int discoveryText, int discoveryCtaText, int inSettingsIcon, int priority,
            String actionId, String actionFamilyId, int actionType) {
        // Both buildRows and createRow below land here, and this overload goes straight to the
        // static buildValues; the single-argument buildRow in the row chain is a different method.
        return buildValues(projection, status, title, description, icon, enabled, url, discoveryStatus,
            cardPriority, cardIcon, discoveryIcon, discoveryHeaderText, discoveryText, discoveryCtaText,
            inSettingsIcon, priority, actionId, actionFamilyId, actionType);
    }

    public ArrayList<Object> buildRows(String[] projection, int status, int title, int description, int icon,
            int enabled, String url, int discoveryStatus, int cardPriority, int cardIcon, int discoveryIcon,
            int discoveryHeaderText, int discoveryText, int discoveryCtaText, int inSettingsIcon, int priority,
            String actionId, String actionFamilyId, int actionType) {
        return buildRow(projection, status, title, description, icon, enabled, url, discoveryStatus,
            cardPriority, cardIcon, discoveryIcon, discoveryHeaderText, discoveryText, discoveryCtaText,
            inSettingsIcon, priority, actionId, actionFamilyId, actionType);
    }

    public ArrayList<Object> createRow(String[] projection, int status, int title, int description, int icon,
            int enabled, String url, int discoveryStatus, int cardPriority, int cardIcon, int discoveryIcon,
            int discoveryHeaderText, int discoveryText, int discoveryCtaText, int inSettingsIcon, int priority,
            String actionId, String actionFamilyId, int actionType) {
        return buildRow(projection, status, title, description, icon, enabled, url, discoveryStatus,
            cardPriority, cardIcon, discoveryIcon, discoveryHeaderText, discoveryText, discoveryCtaText,
            inSettingsIcon, priority, actionId, actionFamilyId, actionType);
    }

    /**
     * Static and free of instance state, so the instance overloads only pass their arguments
     * through; its result is an ArrayList, not the Object[] the row chain expects.
     */
    public static ArrayList<Object> buildValues(String[] projection, int status, int title, int description,
            int icon, int enabled, String url, int discoveryStatus, int cardPriority, int cardIcon,
            int discoveryIcon, int discoveryHeaderText, int discoveryText, int discoveryCtaText,
            int inSettingsIcon, int priority, String actionId, String actionFamilyId, int actionType) {
        ArrayList<Object> values = new ArrayList<>();
        if (projection == null) {
            return values;
        }
        for (String column : projection) {
            Object value;
            // A Java switch on a String throws NullPointerException for null, so a null column
            // becomes the empty string, which matches no case and takes null. Unknown names also
            // take null, so the list holds one entry per projection column, in projection order:
            // projection {"TITLE", "X", "VERSION"} with title 7 gives [7, null, 1].
            switch (column == null ? "" : column) {
                case "_ID": value = actionId; break;
                case "FAMILY_ID": value = actionFamilyId; break;
                case "VERSION": value = 1; break;
                case "PRIORITY": value = priority; break;
                case "URI": value = url; break;
                // Text and icon columns carry the int arguments unchanged; LINK_ACTION is the only
                // column that takes a fixed string resource id from this class.
                case "TITLE": value = title; break;
                case "DESCRIPTION": value = description; break;
                case "ENABLED": value = status; break;
                case "TYPE": value = 1; break;
                case "VALUE": value = enabled; break;
                case "STYLE": value = 1; break;
                // Every row points to the same settings intent action, with an extra named
                // settings whose value, in ACTION_EXTRA_VALUE, is the actionType argument.
                case "ACTION_INTENT": value = "com.motorola.actions.ui.settings.START"; break;
                case "ACTION_EXTRA": value = "settings"; break;
                case "ACTION_EXTRA_VALUE": value = actionType; break;
                // Read from AppContextHelper again for each ACTION_PACKAGE column on every call.
                case "ACTION_PACKAGE": value = AppContextHelper.getAppKey(); break;
                case "DISPLAY_TYPE": value = 1; break;
                case "ICON": value = icon; break;
                case "LINK_ACTION": value = R.string.discovery_card_link_action; break;
                case "DISCOVERY_STATUS": value = discoveryStatus; break;
                case "FEATURE_CARD_PRIORITY": value = cardPriority; break;
                case "FEATURE_CARD_ICON": value = cardIcon; break;
                case "DISCOVERY_ICON": value = discoveryIcon; break;
                case "DISCOVERY_HEADER_TEXT": value = discoveryHeaderText; break;
                case "DISCOVERY_SUPPORT_TEXT": value = discoveryText; break;
                case "DISCOVERY_CTA_TEXT": value = discoveryCtaText; break;
                case "FEATURE_ICON": value = inSettingsIcon; break;
                default: value = null;
            }
            values.add(value);
        }
        return values;
    }
}
