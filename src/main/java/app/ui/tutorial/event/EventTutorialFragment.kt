package app.ui.tutorial.event

import android.content.Intent
import androidx.fragment.app.Fragment
import app.device.Logger2

/**
 * A tutorial page that waits for one broadcast action. Its receiver (TutorialReceiver kind 1)
 * logs every action it gets and hands on only the page's own [eventAction] to [onEvent].
 */
abstract class EventTutorialFragment : Fragment() {
    /** The broadcast action this page waits for. */
    abstract fun eventAction(): String

    /** Called with the broadcast of [eventAction]. */
    abstract fun onEvent(intent: Intent)
}

val eventTutorialLogger = Logger2(EventTutorialFragment::class.java)
