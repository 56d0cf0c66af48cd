/*
 * Drives a timed progress value by one 50 ms step per call, keeping elapsed time and the fraction
 * done in shared Compose state; reaching the total takes repeated calls, for example 40 for a
 * two-second total.
 */
package app.tutorial4

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * One polling step: once [elapsed] reaches [totalDuration] one of the two actions runs,
 * otherwise it waits 50 ms, advances [elapsed] and updates [progress].
 */
class ProgressPollingLambda(
    val totalDuration: Duration,
    val usePrimary: Boolean,
    val primaryAction: () -> Unit,
    val secondaryAction: () -> Unit,
    val elapsed: MutableState<Duration>,
    val progress: MutableState<Float>,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val total = this.totalDuration
        val elapsed = this.elapsed
        // Checked before waiting, so the action runs on the call after elapsed reaches the total;
        // a zero total runs it at once and never reaches the division.
        if (elapsed.value.compareTo(total) >= 0) {
            (if (usePrimary) primaryAction else secondaryAction).invoke()
            return
        }
        val step = 50.toDuration(DurationUnit.MILLISECONDS)
        delay(step)
        val current = elapsed.value
        val advanced = current + 50.toDuration(DurationUnit.MILLISECONDS)
        elapsed.value = advanced
        // With 500 ms elapsed of a 2 s total this gives 0.25.
        val fraction: Float = (elapsed.value / total).toFloat()
        progress.value = fraction
    }
}
