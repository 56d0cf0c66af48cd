/*
 * Gives every implementer the shared ConfigHolder instance as an inherited constant.
 */
package app.config;

public interface ConfigProvider {
    public static final ConfigHolder configHolder = ConfigHolder.instance;
}
