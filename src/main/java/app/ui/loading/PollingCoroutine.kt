/*
 * Performs one 50 ms step of a timed wait. Once elapsed has reached deadline, it invokes
 * onAchieved if flag is set or onPending otherwise, and returns without waiting. Before that point
 * it waits 50 ms, adds 50 ms to elapsed and sets progress to elapsed divided by deadline. Each
 * call advances at most one step.
 */
package app.ui.loading

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class PollingCoroutine(
    val deadline: Duration,
    val flag: Boolean,
    val onAchieved: () -> Unit,
    val onPending: () -> Unit,
    val elapsed: MutableState<Duration>,
    val progress: MutableState<Float>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (elapsed.value >= deadline) {
            (if (flag) onAchieved else onPending).invoke()
            return
        }
        delay(50.toDuration(DurationUnit.MILLISECONDS))
        elapsed.value = elapsed.value + 50.toDuration(DurationUnit.MILLISECONDS)
        // With a 2 s deadline and 1.95 s elapsed, elapsed becomes 2 s and progress becomes 1.0,
        // and the callback fires on the next call.
        progress.value = (elapsed.value / deadline).toFloat()
    }
}
