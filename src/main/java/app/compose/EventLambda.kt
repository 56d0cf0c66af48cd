/*
 * A single shared lambda that only casts its argument to PlacementScope and returns Unit, so any
 * other type throws.
 */
package app.compose

import androidx.compose.ui.layout.Placeable.PlacementScope as M_2

import kotlin.jvm.internal.Lambda

object EventLambda : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(event: Any?): Any? {
        event as M_2
        return Unit
    }
}
