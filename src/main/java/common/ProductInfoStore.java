package common;

import app.searchindex.SystemPropertiesReader;

/**
 * The product's build information (such as its carrier channel_id), read from the ro.product.
 * system properties; null when a value is absent.
 */
public final class ProductInfoStore {
    private static final ProductInfoStore INSTANCE = new ProductInfoStore();

    private ProductInfoStore() {
    }

    public static ProductInfoStore getInstance() {
        return INSTANCE;
    }

    public String getString(String key) {
        return SystemPropertiesReader.getSystemProperty("ro.product." + key);
    }
}
