package app.compose.view

import focus.FocusDirection
import focus.FocusInterop
import focus.FocusTargetNode
import focus.requestFocusFor
import kotlin.jvm.internal.Lambda

/**
 * Requests focus on a [FocusTargetNode] in [direction]; a node that gives no answer counts as handled.
 */
class FocusStatePredicate(val direction: FocusDirection, val variant: Int) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Both variants behave the same. A null answer from requestFocusFor is returned as true.
     */
    override fun invoke(p1: Any?): Any? {
        when (variant) {
            0 -> {
                val handled = FocusInterop.requestFocusFor(p1 as FocusTargetNode, direction.value)
                return handled ?: true
            }
            else -> {
                val handled = FocusInterop.requestFocusFor(p1 as FocusTargetNode, direction.value)
                return handled ?: true
            }
        }
    }
}
