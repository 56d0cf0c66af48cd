/*
 * Chooses how to collect a flow into a scope reference. With EmptyCoroutineContext it collects
 * directly in the caller's context; otherwise it runs FlowCollectSuspend inside withContext.
 */
package lifecycle

import flow.MutableFlow
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import runtime.CoroutineScopeRef
import runtime.FlowCollectLambda

/** Collects [flow] into [scope], switching to [context] unless it is empty. */
internal fun ConditionalFlowCollect(
    context: CoroutineContext,
    flow: MutableFlow,
    scope: CoroutineScopeRef
): suspend CoroutineScope.() -> Unit = {
    if (context == EmptyCoroutineContext) {
        flow.collect(FlowCollectLambda(scope, 2))
    } else {
        // This suspends until collection finishes in the switched context.
        withContext(context, FlowCollectSuspend(flow, scope))
    }
}
