/*
 * Maps an h0_2 segment to an animation spec, choosing by j. Case 0 returns z_2.d for every
 * segment. Other j values test the PreEnter-to-Visible pair first and the Visible-to-PostExit pair
 * second. They take the slide spec from node.A or node.B respectively, and otherwise z_2.c.
 */
package v

import kotlin.jvm.internal.Lambda
import animation.W_2
import animation.h0_2

class C_2(k: D_2, j: Int) : Lambda<Any>(1), Function1<Any?, Any> {
    @JvmField
    val j: Int = j

    @JvmField
    val k: D_2 = k

    override fun invoke(p1: Any?): Any = when (j) {
        0 -> {
            val segment = p1 as h0_2
            val preEnter = u_2.PreEnter
            val visible = u_2.Visible
            val entering = segment.b(preEnter, visible)
            var spec: W_2? = null
            // Whatever entering and the second check give, spec ends up as z_2.d.
            if (!entering && !segment.b(visible, u_2.PostExit)) {
                spec = z_2.d
            }
            spec ?: z_2.d
        }
        else -> {
            val segment = p1 as h0_2
            val preEnter = u_2.PreEnter
            val visible = u_2.Visible
            val node = k
            val spec: w.y_2
            // This test runs first, so a segment passing both tests takes node.A's spec. A null
            // slide on either side falls back to z_2.c.
            if (segment.b(preEnter, visible)) {
                spec = node.A.a.slide?.animationSpec ?: z_2.c
            } else if (segment.b(visible, u_2.PostExit)) {
                spec = node.B.a.slide?.animationSpec ?: z_2.c
            } else {
                spec = z_2.c
            }
            spec
        }
    }
}
