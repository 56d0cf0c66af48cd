/*
 * Builds a drag shadow from packed size dimensions, scaled with the bound view's display density
 * and font scale, then starts the drag on that view.
 */
package app.compose.view

import android.content.res.Resources
import android.view.View
import checks.TransferDataChecks
import draganddrop.DragShadowPainter
import geometry.Size
import kotlin.jvm.internal.FunctionReferenceImpl
import unit.ScreenDensity

/**
 * Function reference that starts a drag from the [ComposeHostView] receiver, drawing the shadow
 * with the view's density and font scale.
 */
class ViewDensityMeasurer protected constructor() :
    FunctionReferenceImpl(0, null, null, null, 0), (Any?, Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // The transfer data is checked before anything is built, then goes unchanged to startDrag.
        TransferDataChecks.check(p1)
        val size = (p2 as Size).packedValue
        val drawShadow = p3 as (Any?) -> Any?
        val view: View = receiver as ComposeHostView
        val resources: Resources = view.context.resources
        val density = resources.displayMetrics.density
        val fontScale = resources.configuration.fontScale
        // Both values are read from the view's current resources on every call, so configuration
        // changes are picked up.
        val screenDensity = ScreenDensity(density, fontScale)
        val shadow = DragShadowPainter(screenDensity, size, drawShadow)
        return DragStarter.startDrag(view, p1, shadow)
    }
}
