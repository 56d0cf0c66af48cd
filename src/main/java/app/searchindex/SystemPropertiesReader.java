/*
 * Binds the hidden android.os.SystemProperties get, getBoolean and getInt methods by reflection,
 * once, when the class is initialized, and exposes string and boolean lookups through them.
 * available is true only when the class and all three methods resolved. Otherwise the getters
 * return null or the caller's default. Invocation errors are logged as warnings and give the same
 * fallback, so reflection exceptions from these getters never reach callers.
 */
package app.searchindex;

import android.util.Log;

import app.device.Logger2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class SystemPropertiesReader {
    public static final boolean available;
    public static final Class<?> systemPropertiesClass;
    public static final Method getMethod;
    public static final Method getBooleanMethod;
    public static final Method getIntMethod;
    public static final Logger2 LOG = new Logger2(SystemPropertiesReader.class, "");

    public static String getSystemProperty(String key) {
        String ret = null;
        if (available) {
            try {
                // The class object is passed as the receiver. These are static methods, so
                // Method.invoke ignores it.
                return (String) getMethod.invoke(systemPropertiesClass, key);
            } catch (IllegalAccessException | InvocationTargetException roe) {
                Log.w(LOG.resolveTag(), roe);
            }
        }
        return ret;
    }

    public static boolean getSystemBoolean(String key, boolean def) {
        boolean ret = def;
        if (available) {
            try {
                // def is autoboxed for invoke, and the Boolean result is unboxed on return.
                return (Boolean) getBooleanMethod.invoke(systemPropertiesClass, key, def);
            } catch (IllegalAccessException | InvocationTargetException roe) {
                Log.w(LOG.resolveTag(), roe);
            }
        }
        return ret;
    }

    static {
        Class<?> systemPropertiesClass1 = null;
        Method getMethod1 = null;
        Method getBooleanMethod1 = null;
        Method getIntMethod1 = null;
        boolean available1 = false;
        try {
            systemPropertiesClass1 = Class.forName("android.os.SystemProperties");
            getMethod1 = systemPropertiesClass1.getMethod("get", String.class);
            getBooleanMethod1 = systemPropertiesClass1.getMethod("getBoolean", String.class, Boolean.TYPE);
            getIntMethod1 = systemPropertiesClass1.getMethod("getInt", String.class, Integer.TYPE);
            // Set last, so a failed lookup leaves available false even when earlier handles
            // resolved. Those earlier handles are still published below.
            available1 = true;
        } catch (ClassNotFoundException | NoSuchMethodException roe) {
            Log.w(LOG.resolveTag(), LOG.format("Reflection error"), roe);
        }
        systemPropertiesClass = systemPropertiesClass1;
        getMethod = getMethod1;
        getBooleanMethod = getBooleanMethod1;
        getIntMethod = getIntMethod1;
        available = available1;
    }
}
