/*
 * Adapts a two-argument call into a focus request on a bound host view.
 */
package app.compose.view

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.geometry.Rect as BoundsRect
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound function reference that asks the [ComposeHostView] receiver to take focus for its owner.
 */
class FocusDispatchAdapter(
    arity: Int,
    flags: Int,
    owner: Class<*>?,
    boundReceiver: Any?,
    name: String?,
    signature: String?
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val focusDirection = p1 as FocusDirection
        // The previous bounds may be null; the result is whatever requestOwnerFocus returns,
        // passed back untyped.
        val previousRect = p2 as BoundsRect?
        return ComposeHostView.requestOwnerFocus(receiver as ComposeHostView, focusDirection, previousRect)
    }
}
