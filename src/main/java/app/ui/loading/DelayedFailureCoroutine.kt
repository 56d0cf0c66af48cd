/*
 * Waits eight seconds and then sets the model's step to LiftState.FAILURE. If the coroutine is
 * cancelled during the wait, the step is left untouched.
 */
package app.ui.loading

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class DelayedFailureCoroutine(
    val model: TutorialViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(8.toDuration(DurationUnit.SECONDS))
        model.step = LiftState.FAILURE
    }
}
