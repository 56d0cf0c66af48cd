package app.lorlelin

import android.view.View
import app.device.Logger2

/**
 * A row or button with nothing to do in its screen's current state (such as the blocked-apps button
 * while quick screenshot is off, or a description row): a click only leaves a log line. kind tells
 * which screen set it.
 */
class ViewClickListener(val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        LOG.debug("Click with nothing to do (screen $kind)")
    }

    companion object {
        private val LOG = Logger2(ViewClickListener::class.java, "")
    }
}
