package app.intro

import androidx.constraintlayout.compose.ConstrainScope

// Constrains the element to its parent's anchor.
object IntroConstraintBlock : (ConstrainScope) -> Unit {
    /**
     * The parent is read from scope.c once and passed to both calls, with a zero offset argument.
     */
    override fun invoke(scope: ConstrainScope) {
        val parent = scope.parent
        scope.top.linkTo(parent.top)
        scope.centerHorizontallyTo(parent)
    }
}
