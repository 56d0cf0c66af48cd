/*
 * Handler on the given looper that logs each message and then unbinds the screenshot service.
 */
package app.telvolio

import android.content.ServiceConnection
import android.os.Handler
import android.os.Looper
import android.os.Message
import app.telvolio.TakeScreenshotServiceLog.LOG
import com.motorola.actions.features.lorlelin.service.TakeScreenshotService

internal class ScreenshotServiceHandler(
        val service: TakeScreenshotService,
        val connection: ServiceConnection,
        looper: Looper) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        LOG.debug("ServiceMessageHandled - Message handled by screenshot service - $msg")
        // The identity check means the unbind happens only while the service still holds this
        // exact connection, not a later one.
        if (service.screenshotConnection === connection) {
            service.unbindScreenshotService()
        }
    }
}
