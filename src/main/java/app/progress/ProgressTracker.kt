/*
 * Suspending task that exposes a ButtonListenerHolder's progress channel as a flow, hands that
 * flow to the collector, then checks that the flow was consumed.
 */
package app.progress

import alarm.ButtonListenerHolder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.onCompletion

internal class ProgressTracker(
    val collector: suspend (Flow<Any?>) -> Unit,
    val progressSource: ButtonListenerHolder
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val progressFlag = Ref.BooleanRef()
        val progressFlow = (progressSource.progressChannel as Channel<*>)
            .consumeAsFlow()
            .onCompletion(ProgressCollector(progressFlag))
        collector(progressFlow)
        // onCompletion sets the flag only when collection of the flow ends, so a collector that
        // never collects it makes this throw IllegalStateException.
        check(progressFlag.element) { "You must collect the progress flow" }
    }
}
