package app.tutorial4

import M.z0_2
import Z0.s_2

/** Constraint block: links to the parent, sets the dimension and centers against the parent. */
object ConstraintBlock : (Any?) -> Any? {
    override fun invoke(scopeObj: Any?): Any? {
        val scope = scopeObj as Z0.g_2
        val parent = scope.c
        val parentAnchor = parent.c
        // Anchors scope.e to the parent's anchor with zero margin before the size is applied.
        B8.a_2.E(scope.e, parentAnchor, 0.0f, 6)
        val dimensionSpec = z0_2(1, 108)
        scope.b(s_2(dimensionSpec))
        Z0.g_2.a(scope, parent)
        return Unit
    }
}
