package app.screenshot

import android.content.Intent
import app.actions.support.AppContextHelper
import app.device.ServiceController
import app.gesture.OnStateChangeListener
import app.quicksettings.ServiceLocator
import com.motorola.actions.features.lorlelin.service.TakeScreenshotService

/**
 * Asks TakeScreenshotService to take a screenshot through the system screenshot service, and tells
 * the quick screenshot listener, which counts it.
 */
object ScreenshotTrigger {
    @JvmStatic
    fun trigger() {
        val context = AppContextHelper.getActionsApplication()
        val intent = Intent(context, TakeScreenshotService::class.java)
        intent.action = "TAKE_SCREENSHOT_ACTION"
        ServiceController.startServiceSafely(intent)
        (ServiceLocator.lazyService.value as OnStateChangeListener).onStateChanged(true)
    }
}
