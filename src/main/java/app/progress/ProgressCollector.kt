package app.progress

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

// Completion action of the progress flow: records that the flow was collected.
internal class ProgressCollector(val progressFlag: Ref.BooleanRef) : suspend (FlowCollector<Any?>, Throwable?) -> Unit {
    /**
     * Runs when the flow completes for any reason; the cause is ignored.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>, cause: Throwable?) {
        progressFlag.element = true
    }
}
