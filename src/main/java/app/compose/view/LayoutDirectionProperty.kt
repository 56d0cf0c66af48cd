package app.compose.view

import kotlin.jvm.internal.PropertyReference0

/**
 * Bound property reference to the layout direction of a [ComposeHostView].
 */
class LayoutDirectionProperty(
    boundReceiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : PropertyReference0(boundReceiver, owner, name, signature, flags) {

    /**
     * Read on every get, so it always reflects the view's current layout direction.
     */
    override fun get(): Any? {
        return (receiver as ComposeHostView).composeLayoutDirection
    }
}
