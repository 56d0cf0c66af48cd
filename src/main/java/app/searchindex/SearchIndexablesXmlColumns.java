/*
 * Reads the XML resource ID column name reflectively from SearchIndexablesContract.XmlResource
 * when the class is initialized. supported2 records this lookup apart from the inherited supported
 * flag, so either flag can be false while the other is true.
 */
package app.searchindex;

public abstract class SearchIndexablesXmlColumns extends SearchIndexablesBaseColumns {
    public static final String columnXmlResid;
    public static final boolean supported2;

    static {
        String resid = null;
        boolean z = true;
        try {
            // Initializing this class first initializes SearchIndexablesBaseColumns, so both
            // lookups have run by now.
            Class<?> xmlResourceClass = Class.forName("android.provider.SearchIndexablesContract$XmlResource");
            resid = (String) xmlResourceClass.getDeclaredField("COLUMN_XML_RESID").get(null);
        } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException e) {
            SearchIndexablesContractReader.LOG.error("Unable to initialize: " + e.getMessage());
            z = false;
        }
        columnXmlResid = resid;
        supported2 = z;
    }
}
