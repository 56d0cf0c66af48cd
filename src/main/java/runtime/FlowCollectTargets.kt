package runtime

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

// Targets of lifecycle's flow collection (lifecycle/FlowCollectSuspend.kt, ConditionalFlowCollect.kt):
// the producer scope of flowWithLifecycle and the collector that sends each value into it; the
// library keeps the collector internal, nothing in the app creates it.
typealias CoroutineScopeRef = ProducerScope<Any?>

class FlowCollectLambda(val scope: CoroutineScopeRef, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = scope.send(value)
}
