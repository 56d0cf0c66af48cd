/*
 * Holds the logger that the searchindex readers share. When the class is initialized, it
 * reflectively loads the XML resource column array and path from SearchIndexablesContract. On
 * failure it logs and sets supported to false, and xmlResColumns stays filled if only the path
 * lookup failed.
 */
package app.searchindex;

import app.device.Logger2;

public abstract class SearchIndexablesContractReader {
    public static final Logger2 LOG = new Logger2(SearchIndexablesContractReader.class, "");
    public static final boolean supported;
    public static String[] xmlResColumns;
    public static String xmlResPath;

    static {
        // These fields are not final and are written inside the try, so other code can still
        // reassign them.
        xmlResColumns = null;
        xmlResPath = null;
        boolean z = true;
        try {
            Class<?> contractClass = Class.forName("android.provider.SearchIndexablesContract");
            xmlResColumns = (String[]) contractClass.getDeclaredField("INDEXABLES_XML_RES_COLUMNS").get(null);
            xmlResPath = (String) contractClass.getDeclaredField("INDEXABLES_XML_RES_PATH").get(null);
        } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException roe) {
            LOG.error("Unable to initialize: " + roe.getMessage());
            z = false;
        }
        supported = z;
    }
}
