/*
 * Reads three column-name constants from the platform's SearchIndexablesContract.BaseColumns class
 * by reflection, once, when this class is initialized. On any lookup failure it logs through
 * SearchIndexablesContractReader.LOG and sets supported to false. Names read before the failure
 * keep their values, and later ones stay null, so callers should check supported first.
 */
package app.searchindex;

public abstract class SearchIndexablesBaseColumns {
    public static final String columnIntentAction;
    public static final String columnIntentTargetPackage;
    public static final String columnIntentTargetClass;
    public static final boolean supported;

    static {
        String action = null;
        String targetPackage = null;
        String targetClass = null;
        boolean z = true;
        try {
            // The nested class is given with $ because Class.forName takes the binary name.
            Class<?> baseColumnsClass = Class.forName("android.provider.SearchIndexablesContract$BaseColumns");
            action = (String) baseColumnsClass.getDeclaredField("COLUMN_INTENT_ACTION").get(null);
            targetPackage = (String) baseColumnsClass.getDeclaredField("COLUMN_INTENT_TARGET_PACKAGE").get(null);
            targetClass = (String) baseColumnsClass.getDeclaredField("COLUMN_INTENT_TARGET_CLASS").get(null);
        } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException e) {
            SearchIndexablesContractReader.LOG.error("Unable to initialize: " + e.getMessage());
            z = false;
        }
        // Assigned after the try so that each final field is set exactly once on every path.
        columnIntentAction = action;
        columnIntentTargetPackage = targetPackage;
        columnIntentTargetClass = targetClass;
        supported = z;
    }
}
