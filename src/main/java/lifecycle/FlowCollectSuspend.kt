package lifecycle

import flow.MutableFlow
import kotlinx.coroutines.CoroutineScope
import runtime.CoroutineScopeRef
import runtime.FlowCollectLambda

/** Collects [flow] into [scope]; runs inside a switched coroutine context. */
internal fun FlowCollectSuspend(
    flow: MutableFlow,
    scope: CoroutineScopeRef
): suspend CoroutineScope.() -> Unit = {
    flow.collect(FlowCollectLambda(scope, 3))
}
