/*
 * Applies one of eleven constraint recipes to a Z0.g_2, chosen by branch and always anchored to
 * the captured anchorTop. Most branches pass constraints.e and anchorTop.e to B8.a_2.E and finish
 * with Z0.g_2.a on constraints.c; some also tie constraints.g to the e of constraints.c. Several
 * branches are duplicates: 6 matches 0, 8 matches 2, and 9 matches 3.
 */
package app.ui.loading

class ConstraintLambda(
    val anchorTop: Z0.h_2,
    val branch: Int,
) : Function1<Z0.g_2, Unit> {
    /**
     * Each instance runs a single branch, fixed at construction; the branches PageContentLambda
     * uses are 0, 1, 2, 6, 7 and 8.
     */
    override fun invoke(constraints: Z0.g_2) {
        when (branch) {
            0 -> {
                B8.a_2.E(constraints.e, anchorTop.e, 0.0f, 6)
                constraints.b(Z0.s_2(Z0.r_2.m))
                Z0.g_2.a(constraints, constraints.c)
            }

            1 -> {
                B8.a_2.E(constraints.e, anchorTop.e, 0.0f, 6)
                constraints.b(Z0.s_2(M.z0_2(1, 181)))
                Z0.g_2.a(constraints, constraints.c)
            }

            // Like branch 0, but it also passes constraints.g and the e of constraints.c to
            // B8.a_2.E, and it hands that same constraints.c to the final Z0.g_2.a call.
            2 -> {
                B8.a_2.E(constraints.e, anchorTop.e, 0.0f, 6)
                val chainRef = constraints.c
                val endVal = constraints.g
                B8.a_2.E(endVal, chainRef.e, 0.0f, 6)
                constraints.b(Z0.s_2(Z0.r_2.m))
                Z0.g_2.a(constraints, chainRef)
            }

            // Differs from branch 2 by passing 60f with flag 4 for the g link and by using
            // Z0.r_2.k instead of Z0.r_2.m.
            3 -> {
                B8.a_2.E(constraints.e, anchorTop.e, 0.0f, 6)
                val spreadChain = constraints.c
                val endVal = constraints.g
                B8.a_2.E(endVal, spreadChain.e, 60f, 4)
                constraints.b(Z0.s_2(Z0.r_2.k))
                Z0.g_2.a(constraints, spreadChain)
            }

            // Same as branch 0, except that the top link uses 60f with flag 4 rather than 0.0f
            // with 6.
            4 -> {
                B8.a_2.E(constraints.e, anchorTop.e, 60f, 4)
                constraints.b(Z0.s_2(Z0.r_2.m))
                Z0.g_2.a(constraints, constraints.c)
            }

            // The only numbered branch that never calls constraints.b; both of its links use flag
            // 4, with 100f and 26f.
            5 -> {
                B8.a_2.E(constraints.e, anchorTop.e, 100f, 4)
                val chainRef = constraints.c
                val endVal = constraints.g
                val chainTop = chainRef.e
                B8.a_2.E(endVal, chainTop, 26f, 4)
                Z0.g_2.a(constraints, chainRef)
            }

            6 -> {
                B8.a_2.E(constraints.e, anchorTop.e, 0.0f, 6)
                constraints.b(Z0.s_2(Z0.r_2.m))
                Z0.g_2.a(constraints, constraints.c)
            }

            7 -> {
                B8.a_2.E(constraints.e, anchorTop.e, 0.0f, 6)
                constraints.b(Z0.s_2(M.z0_2(1, 99)))
                Z0.g_2.a(constraints, constraints.c)
            }

            8 -> {
                B8.a_2.E(constraints.e, anchorTop.e, 0.0f, 6)
                val chainRef = constraints.c
                val endVal = constraints.g
                val chainTop = chainRef.e
                B8.a_2.E(endVal, chainTop, 0.0f, 6)
                constraints.b(Z0.s_2(Z0.r_2.m))
                Z0.g_2.a(constraints, chainRef)
            }

            9 -> {
                B8.a_2.E(constraints.e, anchorTop.e, 0.0f, 6)
                val spreadChain = constraints.c
                val endVal = constraints.g
                B8.a_2.E(endVal, spreadChain.e, 60f, 4)
                constraints.b(Z0.s_2(Z0.r_2.k))
                Z0.g_2.a(constraints, spreadChain)
            }

            else -> {
                // Reached for branch 10 and above or for any negative value. It follows
                // ChainConstraintLambda branch 1, except that the top link uses 0.0f with flag 6
                // instead of 22f with 4, and no bottom link is made.
                val horizontalBarrier = Z0.s_2(M.z0_2(1, 224))
                constraints.b.add(Z0.e_2(constraints, horizontalBarrier, 1))
                constraints.b(Z0.s_2(Z0.r_2.l))
                B8.a_2.E(constraints.e, anchorTop.e, 0.0f, 6)
                val chainRef = constraints.c
                G8.H_2.z(constraints.d, chainRef.b)
                G8.H_2.z(constraints.f, chainRef.d)
            }
        }
    }
}
