package notificationutils

import android.app.Notification
import app.actions.support.AppContextHelper

/**
 * Keeps the notification's details off the lock screen: there it shows only the given text.
 */
fun Notification.Builder.lockscreenSettings(publicTitleRes: Int): Notification.Builder {
    val context = AppContextHelper.getActionsApplication()
    val publicVersion = Notification.Builder(context, "GENERAL")
        .setContentTitle(context.getString(publicTitleRes))
        .setSmallIcon(com.motorola.actions.R.drawable.ic_actions_master)
        .build()
    return setVisibility(Notification.VISIBILITY_PRIVATE).setPublicVersion(publicVersion)
}
