/*
 * Holds one shared Logger2, created once at class load from TagHolder and an empty string.
 */
package app.keys;

import app.device.Logger2;

public abstract class ServiceKeys {
    public static final Logger2 serviceKey;

    public ServiceKeys() {
    }

    static {
        serviceKey = new Logger2(TagHolder.class, "");
    }
}
