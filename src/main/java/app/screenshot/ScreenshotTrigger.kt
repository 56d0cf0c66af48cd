package app.screenshot

import android.content.Intent
import app.actions.support.AppContextHelper
import app.device.ServiceController
import com.motorola.actions.features.lorlelin.service.TakeScreenshotService

/** Asks TakeScreenshotService to take a screenshot through the system screenshot service. */
object ScreenshotTrigger {
    @JvmStatic
    fun trigger() {
        val context = AppContextHelper.getActionsApplication()
        val intent = Intent(context, TakeScreenshotService::class.java)
        intent.action = "TAKE_SCREENSHOT_ACTION"
        ServiceController.startServiceSafely(intent)
    }
}
