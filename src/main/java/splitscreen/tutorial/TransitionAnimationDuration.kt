package splitscreen.tutorial

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/** How long the tutorial's animations run before the next step. */
enum class TransitionAnimationDuration(val duration: Duration) {
    ANIMATION_3000(3000.milliseconds)
}
