package app.intro

// Constrains the element to its parent's anchor.
object IntroConstraintBlock : (Z0.g_2) -> Unit {
    /**
     * The parent is read from scope.c once and passed to both calls, with a zero offset argument.
     */
    override fun invoke(scope: Z0.g_2) {
        val parent = scope.c
        B8.a_2.E(scope.e, parent.c, 0f, 6)
        Z0.g_2.a(scope, parent)
    }
}
