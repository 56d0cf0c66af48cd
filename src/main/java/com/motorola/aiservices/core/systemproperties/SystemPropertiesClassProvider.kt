/*
 * Looks up the hidden android.os.SystemProperties class by reflection once, when the object is
 * first initialized. It hands out that class and its get method that takes one String. Each lookup
 * failure is logged and turns into a null result rather than an exception.
 */
package com.motorola.aiservices.core.systemproperties

import android.annotation.SuppressLint
import android.util.Log
import com.motorola.aiservices.sdk.core.log.Logger
import java.lang.reflect.Method

@SuppressLint("PrivateApi")
object SystemPropertiesClassProvider {
    private const val CLASS_SYSTEM_PROPERTIES = "android.os.SystemProperties"
    private const val METHOD_GET = "get"

    /**
     * Resolved once per process; when this is null, provideGetPropertyMethod also returns null.
     */
    private val classSystemProperties: Class<*>? = try {
        Class.forName(CLASS_SYSTEM_PROPERTIES)
    } catch (e: ClassNotFoundException) {
        Log.e(Logger.tag, "Reflection error:ClassNotFoundException: ${e.message}")
        null
    }

    fun provideGetPropertyMethod(): Method? {
        try {
            return classSystemProperties?.getMethod(METHOD_GET, String::class.java)
        } catch (e: NoSuchMethodException) {
            Log.e(Logger.tag, "Reflection error:NoSuchMethodException: ${e.message}")
        }
        return null
    }

    fun provideSystemPropertyClass(): Class<*>? = classSystemProperties
}
