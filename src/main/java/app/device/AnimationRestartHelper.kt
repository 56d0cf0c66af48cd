/*
 * Adds a DelayedRestartListener to a Lottie view, so that after each uncancelled end a
 * DispatchRunnable built for that view is posted on mainHandler.
 */
package app.device

import android.os.Handler
import android.os.Looper
import app.compose.view.DispatchRunnable
import com.airbnb.lottie.LottieAnimationView

object AnimationRestartHelper {
    val mainHandler = Handler(Looper.getMainLooper())

    fun addDelayedRestartListener(animationView: LottieAnimationView) {
        val restartRunnable = DispatchRunnable(20, animationView)
        animationView.addAnimatorListener(DelayedRestartListener(restartRunnable))
    }
}
