/*
 * Pins the element's top to the parent's top, stretches its width to fill its horizontal
 * constraints and centres it horizontally in the parent. Because it holds no state, one object
 * serves all uses.
 */
package app.ui.loading

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object DefaultConstraintBlock :
    Function1<ConstrainScope, Unit> {
    override fun invoke(constraints: ConstrainScope) {
        val reference = constraints.parent
        val topBarrier = reference.top
        constraints.top.linkTo(topBarrier)
        constraints.width = Dimension.fillToConstraints
        constraints.centerHorizontallyTo(reference)
    }
}
