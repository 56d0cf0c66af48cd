package splitscreenfeature

import app.device.ServiceController
import com.motorola.actions.features.splitscreen.SplitScreenTutorialReceiver

/** Turns the tutorial's split-screen receiver on while the tutorial shows, and off after. */
object SplitScreenReceiverRegistrar {
    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        ServiceController.setComponentEnabled(SplitScreenTutorialReceiver::class.java, enabled)
    }
}
