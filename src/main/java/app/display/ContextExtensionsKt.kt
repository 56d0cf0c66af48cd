/*
 * Context helpers that find the secondary display tracked by CliStateHelper, fetch a PowerManager
 * bound to that display when one exists, and register broadcast receivers as exported or not
 * exported. getPowerManagerForDisplay relies on findCliDisplay and falls back to the calling
 * context whenever support, the display or its context is missing.
 */
@file:JvmName("ContextExtensionsKt")

package app.display

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.display.DisplayManager
import android.os.PowerManager
import android.view.Display
import androidx.core.content.ContextCompat
import app.device.CliStateHelper
import app.device.Logger2

private val contextLogger = Logger2(Context::class.java, "")

fun Context.findCliDisplay(): Display? {
    val displayManager = getSystemService(DisplayManager::class.java)
    val cliDisplay = displayManager
        ?.displays
        ?.also { displays -> contextLogger.debug("ContextExtensions: Displays = $displays") }
        ?.find { display -> display != null && CliStateHelper.cliDisplayId == display.displayId || "vce" == display?.name }
    contextLogger.debug("ContextExtensions: CLI display = $cliDisplay")
    return cliDisplay
}

fun Context.getPowerManagerForDisplay(): PowerManager? {
    val context = if (CliStateHelper.isCliSupported()) {
        val cliDisplay = findCliDisplay()
        if (cliDisplay != null) {
            this.createDisplayContext(cliDisplay) ?: this
        } else {
            this
        }
    } else {
        this
    }
    return context.getSystemService(Context.POWER_SERVICE) as PowerManager?
}

fun Context.registerReceiverWithPermission(receiver: BroadcastReceiver, filter: IntentFilter, permission: String?): Intent? {
    // With a non-null permission, only broadcasters holding it reach the receiver; with null, any
    // sender can. The result is the sticky intent matching the filter, or null if there is none.
    return permission?.run { ContextCompat.registerReceiver(this@registerReceiverWithPermission, receiver, filter, permission, null, ContextCompat.RECEIVER_EXPORTED) }
            ?: if (permission == null) ContextCompat.registerReceiver(this, receiver, filter, null, null, ContextCompat.RECEIVER_EXPORTED) else null
}

fun Context.registerReceiverNotExported(receiver: BroadcastReceiver, filter: IntentFilter, permission: String?): Intent? {
    // The branching is the same as above, but the receiver is registered as not exported, so
    // broadcasts from other apps do not reach it.
    return permission?.run { ContextCompat.registerReceiver(this@registerReceiverNotExported, receiver, filter, permission, null, ContextCompat.RECEIVER_NOT_EXPORTED) }
            ?: if (permission == null) ContextCompat.registerReceiver(this, receiver, filter, null, null, ContextCompat.RECEIVER_NOT_EXPORTED) else null
}
