/*
 * Reads a property by invoking a reflected get method with the key, returning null for a
 * non-String result or a logged access or invocation error.
 */
package com.motorola.aiservices.core.systemproperties

import android.util.Log
import com.motorola.aiservices.sdk.core.log.Logger
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

class SystemPropertiesProxy(
    private val classSystemProperties: Class<*>?,
    private val methodGet: Method?
) {

    fun get(key: String): String? = try {
        // The class goes in the receiver slot, which reflection ignores for a static method.
        methodGet!!.invoke(classSystemProperties, key) as? String
    } catch (e: IllegalAccessException) {
        Log.e(Logger.tag, e.toString())
        null
    } catch (e: InvocationTargetException) {
        Log.e(Logger.tag, e.toString())
        null
    }
}
