/*
 * Builds one shared ConfigEntry with the argument 17, once, when the class first initializes.
 */
package app.defaults;

import gesture.taptap.ConfigEntry;

public abstract class DefaultConstants {
    public static final ConfigEntry defaultConfig;

    public DefaultConstants() {
    }

    static {
        {
            defaultConfig = new ConfigEntry(17);
        }
    }
}
