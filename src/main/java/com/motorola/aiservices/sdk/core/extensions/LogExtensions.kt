/*
 * Logging helpers that take the message as a lambda, so it is only built when written; verbose and
 * debug log only while Logger.DEBUG is set, while warn, info and error always log.
 */
package com.motorola.aiservices.sdk.core.extensions

import android.util.Log
import com.motorola.aiservices.sdk.core.log.Logger

fun logV(tag: String = Logger.tag, desc: () -> String) {
    if (Logger.DEBUG) {
        Log.v(tag, desc.invoke())
    }
}
fun logD(tag: String = Logger.tag, desc: () -> String) {
    if (Logger.DEBUG) {
        Log.d(tag, desc.invoke())
    }
}
fun logW(tag: String = Logger.tag, desc: () -> String) {
    Log.w(tag, desc.invoke())
}
fun logI(tag: String = Logger.tag, desc: () -> String) {
    Log.i(tag, desc.invoke())
}
fun logE(tag: String = Logger.tag, desc: () -> String) {
    Log.e(tag, desc.invoke())
}
