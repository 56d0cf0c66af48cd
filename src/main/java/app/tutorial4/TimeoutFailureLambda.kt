package app.tutorial4

import app.ui.loading.LiftState
import app.ui.loading.TutorialViewModel
import kotlin.coroutines.Continuation
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Waits eight seconds, then moves the lift tutorial to [LiftState.FAILURE]. */
class TimeoutFailureLambda(
    val viewModel: TutorialViewModel,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    /**
     * Launched on the tutorial's scope: the 8 second wait suspends, and cancelling the scope
     * during it means the step is never set.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val timeout = 8.toDuration(DurationUnit.SECONDS)
        delay(timeout)
        viewModel.step = LiftState.FAILURE
    }
}
