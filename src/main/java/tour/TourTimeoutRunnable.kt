package tour

import com.motorola.actions.ui.tutorial.ad.TourDemoActivity

/**
 * Ends the tour demo when no face was seen for [TourDemoActivity.DEMO_DELAY].
 */
class TourTimeoutRunnable(private val activity: TourDemoActivity) : Runnable {
    override fun run() {
        activity.stopDemo()
    }
}
