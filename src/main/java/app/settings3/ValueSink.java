/*
 * Receives typed key-value pairs; putInt alone takes the value before the key.
 */
package app.settings3;

public interface ValueSink {

    void putBoolean(String key, boolean value);

    void putDouble(String key, double value);

    void putInt(int value, String key);

    void putString(String key, String value);
}
