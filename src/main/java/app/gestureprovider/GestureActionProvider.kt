package app.gestureprovider

import app.gesture.GestureAction

/** The one lock-state action that every GestureActionHandler registers. */
object GestureActionProvider {
    @JvmField
    val lazyAction: Lazy<GestureAction> = lazy { GestureAction() }
}
