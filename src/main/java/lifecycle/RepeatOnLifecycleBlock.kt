/*
 * Returns a block that, when run, builds the collector through ConditionalFlowCollect and hands it
 * to U_2 inside coroutineScope.
 */
package lifecycle

import androidx.lifecycle.B_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.U_2
import flow.MutableFlow
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import runtime.CoroutineScopeRef

/** Collects [flow] while [lifecycle] is at least in [minActiveState]. */
internal fun RepeatOnLifecycleBlock(
    lifecycle: B_2,
    minActiveState: Lifecycle.State,
    context: CoroutineContext,
    flow: MutableFlow
): suspend CoroutineScopeRef.() -> Unit = {
    val block = ConditionalFlowCollect(context, flow, this)
    if (minActiveState == Lifecycle.State.INITIALIZED) {
        // Checked when the returned block runs, after ConditionalFlowCollect has already been
        // called.
        throw IllegalArgumentException("repeatOnLifecycle cannot start work with the INITIALIZED lifecycle state.")
    }
    if (lifecycle.d != Lifecycle.State.DESTROYED) {
        // When lifecycle.d is DESTROYED the block returns at once, without collecting.
        coroutineScope(U_2(lifecycle, minActiveState, block, null) as suspend CoroutineScope.() -> Unit)
    }
}
