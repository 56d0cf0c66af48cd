package app.ripple

import android.content.Context

/**
 * A notification the app keeps posted while a feature runs; postNotification builds and posts it
 * (again).
 */
abstract class NotificationBase(context: Context) {
    abstract fun showNotification()

    fun postNotification() = showNotification()
}
