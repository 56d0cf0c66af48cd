/*
 * Builds an iconless notification button whose tap sends the given action as a broadcast limited
 * to this app's package.
 */
package adbattery

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import app.actions.support.AppContextHelper

/**
 * A notification action that broadcasts the given action to this app.
 */
object NotificationActionFactory {
    @JvmStatic
    fun createAction(action: String, requestCode: Int, title: String): Notification.Action {
        val context = AppContextHelper.getActionsApplication()
        val intent = Intent(action).setPackage(context.packageName)
        // Distinct request codes keep actions with equal intents from sharing one PendingIntent;
        // immutability keeps the holder from altering it.
        val pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE)
        return Notification.Action.Builder(null, title, pendingIntent).build()
    }
}
