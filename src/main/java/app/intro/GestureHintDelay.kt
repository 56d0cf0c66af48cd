package app.intro

import androidx.compose.runtime.MutableState as Z_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

// Switches the intro to the gesture step after a short pause.
class GestureHintDelay(
    private val introStepState: Z_2<IntroStep>,
    private val gestureFlagState: Z_2<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Waits 5.8 seconds. After that, the step is set to GESTURE before the flag is raised.
        delay(5.8.seconds)

        introStepState.value = IntroStep.GESTURE
        gestureFlagState.value = true
    }
}
