package app.tutorial4

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/** Constraint block: links to the parent, sets the dimension and centers against the parent. */
object ConstraintBlock : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        val parent = scope.parent
        val parentAnchor = parent.top
        // Anchors scope.top to the parent's anchor with zero margin before the size is applied.
        scope.top.linkTo(parentAnchor)
        val dimensionSpec = Dimension.fillToConstraints
        scope.width = dimensionSpec
        scope.centerHorizontallyTo(parent)
    }
}
