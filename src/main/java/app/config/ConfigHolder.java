/*
 * Singleton whose static initialiser reads the app key once into buildTag.
 */
package app.config;

import app.actions.support.AppContextHelper;
import kotlin.Lazy;

import com.motorola.actions.core.ActionsApplication;

public final class ConfigHolder {
    public static final ConfigHolder instance = new ConfigHolder();
    public static final String buildTag;

    static {
        // Reading this static field makes sure ActionsApplication is initialised before the app
        // key is read.
        Lazy lazy = ActionsApplication.componentFactory;
        buildTag = AppContextHelper.getAppKey();
    }
}
