package app.tutorial

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.device.Logger2
import app.provider.ServiceFactory
import app.ui.insets.ClickListener
import app.ui.insets.TouchListener
import app.ui2.ContentFragment

/**
 * Base of the quick screenshot tutorial screens: the subclass supplies the views of its layout;
 * the root takes the touches (TouchListener kind 1 posts screenShotRunnable after a three-finger
 * hold), the close view leaves the tutorial (ClickListener kind 3) and the subtitle shows the
 * hints.
 */
abstract class BaseFragment : ContentFragment() {
    private val logger = lazy { ServiceFactory(2).invoke() }
    private val handler = lazy { ServiceFactory(4).invoke() }

    /** Set once more fingers than the gesture takes touched the screen. */
    @JvmField
    var blocked = false

    /** Set while a three-finger hold waits for screenShotRunnable. */
    @JvmField
    var pendingTap = false

    /** Set by screenShotRunnable once the screenshot was taken. */
    @JvmField
    var completed = false

    @JvmField
    val screenShotRunnable: Runnable = ScreenshotTutorialTask(this, 0)

    /** Shows the hint when the fingers leave the screen before the screenshot. */
    @JvmField
    val runnable: Runnable = ScreenshotTutorialTask(this, 1)

    abstract fun getContentRootView(): View

    abstract fun getContainerView(): View

    abstract fun getTitleView(): TextView

    abstract fun getSubtitleView(): TextView

    abstract fun getIconView(): ImageView

    abstract fun getPreviewView(): View?

    abstract fun getCloseView(): ImageView

    fun logger(): Logger2 = logger.value as Logger2

    fun handler(): Handler = handler.value as Handler

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        getContentRootView()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getContentRootView().setOnTouchListener(TouchListener(1, this))
        getCloseView().setOnClickListener(ClickListener(3, this))
    }

    override fun onPause() {
        super.onPause()
        handler().removeCallbacks(screenShotRunnable)
        handler().removeCallbacks(runnable)
        pendingTap = false
    }

    fun onPointerDown(pointerCount: Int) {
        logger().debug("Pointer down, pointers = $pointerCount")
        handler().removeCallbacks(runnable)
    }

    fun onPointerUp() {
        logger().debug("Pointer up")
        // A hold that ended before the screenshot leaves the hint; a blocked hold already has one.
        if (!completed && !blocked) {
            handler().postDelayed(runnable, HINT_DELAY)
        }
        blocked = false
    }

    fun showMessage(resId: Int) {
        getSubtitleView().setText(resId)
        getSubtitleView().announceForAccessibility(getSubtitleView().text)
    }

    companion object {
        private const val HINT_DELAY = 400L
    }
}
