package app.ui.tutorial.interaction

import android.view.View
import androidx.fragment.app.Fragment
import app.device.Logger2
import app.features.lts.FeatureLock

/**
 * A tutorial page that waits for the user to perform a gesture. While it waits it holds
 * [featureLock] and has [timeoutRunnable] posted on [tutorialView]; when its receiver
 * (TutorialReceiver's default kind) gets a valid interaction, the timeout is removed, the lock
 * released and [completeRunnable] posted.
 */
abstract class InteractionTutorialFragment : Fragment() {
    /** The view the page's timeout and completion run on; null before the view exists. */
    var tutorialView: View? = null

    val featureLock = FeatureLock()

    /** Runs when no interaction came in time. */
    abstract val timeoutRunnable: Runnable

    /** Runs shortly after a valid interaction. */
    abstract val completeRunnable: Runnable
}

val interactionTutorialLogger = Logger2(InteractionTutorialFragment::class.java)
