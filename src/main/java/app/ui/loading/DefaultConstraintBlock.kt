package app.ui.loading

/**
 * Takes no captured state, so one shared instance can be cached and reused on every pass.
 */
object DefaultConstraintBlock :
    Function1<Z0.g_2, Unit> {
    override fun invoke(constraints: Z0.g_2) {
        val reference = constraints.c
        val topBarrier = reference.c
        B8.a_2.E(constraints.e, topBarrier, 0.0f, 6)
        constraints.b(Z0.s_2(M.z0_2(1, 108)))
        Z0.g_2.a(constraints, reference)
    }
}
