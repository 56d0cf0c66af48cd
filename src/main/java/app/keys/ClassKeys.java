/*
 * Holds one shared Logger2, created at class load from KeyHolder and an empty string.
 */
package app.keys;

import app.device.Logger2;

public abstract class ClassKeys {
    public static final Logger2 classKey;

    public ClassKeys() {
    }

    static {
        classKey = new Logger2(KeyHolder.class, "");
    }
}
