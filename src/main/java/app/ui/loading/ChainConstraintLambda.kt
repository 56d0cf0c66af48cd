/*
 * Applies one of five constraint recipes to the argument it is invoked with, chosen by branch,
 * using the two anchor objects captured at construction. Branches 0 to 3 treat both anchors as
 * Z0.h_2 and the argument as Z0.g_2, and tie the argument's e to the top anchor's e and its g to
 * the bottom anchor's c. Any other branch treats all three values as different types and hands
 * them to barrierTop.o.
 */
package app.ui.loading

/**
 * The anchors are typed Any so that one class can serve both the Z0.h_2 branches and the G8.H_2 /
 * P8.c_2 branch. A value of the wrong type for the chosen branch fails its cast with
 * ClassCastException when the lambda is invoked, not when it is constructed.
 */
class ChainConstraintLambda(
    val anchorTop: Any,
    val branch: Int,
    val anchorBottom: Any,
) : Function1<Any, Unit> {
    override fun invoke(arg: Any) {
        when (branch) {
            0 -> {
                val top = anchorTop as Z0.h_2
                val bottom = anchorBottom as Z0.h_2
                B8.a_2.E(
                    (arg as Z0.g_2).e,
                    top.e,
                    0.0f,
                    6
                )
                B8.a_2.E(arg.g, bottom.c, 0.0f, 6)
                arg.b(Z0.s_2(Z0.r_2.m))
                Z0.g_2.a(arg, arg.c)
            }

            // Unlike branch 0, this branch first adds a Z0.e_2 entry to constraintRef.b, and its
            // top link uses 22f with flag 4 instead of 0.0f with 6.
            1 -> {
                val top = anchorTop as Z0.h_2
                val bottom = anchorBottom as Z0.h_2
                val constraintRef = arg as Z0.g_2
                val verticalCenter = Z0.s_2(M.z0_2(1, 224))
                constraintRef.b.add(Z0.e_2(constraintRef, verticalCenter, 1))
                constraintRef.b(Z0.s_2(Z0.r_2.l))
                B8.a_2.E(constraintRef.e, top.e, 22f, 4)
                B8.a_2.E(constraintRef.g, bottom.c, 0.0f, 6)
                val constraintScope = constraintRef.c
                G8.H_2.z(constraintRef.d, constraintScope.b)
                G8.H_2.z(constraintRef.f, constraintScope.d)
            }

            // Runs exactly the same steps as branch 0.
            2 -> {
                val top = anchorTop as Z0.h_2
                val bottom = anchorBottom as Z0.h_2
                B8.a_2.E(
                    (arg as Z0.g_2).e,
                    top.e,
                    0.0f,
                    6
                )
                B8.a_2.E(arg.g, bottom.c, 0.0f, 6)
                arg.b(Z0.s_2(Z0.r_2.m))
                Z0.g_2.a(arg, arg.c)
            }

            // Builds the two Z0.d_2 entries directly, with 0.0f values and 0, instead of going
            // through B8.a_2.E. It then adds a Z0.f_2 with 1.0f before the final Z0.g_2.a call.
            3 -> {
                val top = anchorTop as Z0.h_2
                val bottom = anchorBottom as Z0.h_2
                val constraintRef = arg as Z0.g_2
                val spreadBias = 0.0f
                val verticalConstraint = Z0.d_2(
                    constraintRef.e,
                    top.e,
                    spreadBias,
                    spreadBias,
                    0
                )
                constraintRef.e.a.add(verticalConstraint)
                val verticalConstraint2 = Z0.d_2(
                    constraintRef.g,
                    bottom.c,
                    spreadBias,
                    spreadBias,
                    0
                )
                constraintRef.g.a.add(verticalConstraint2)
                constraintRef.b.add(Z0.f_2(constraintRef, 1.0f, 1))
                Z0.g_2.a(constraintRef, constraintRef.c)
            }

            else -> {
                // Reached for any branch other than 0 to 3, including negative values; here the
                // argument must be a P8.c_2, not a Z0.g_2.
                val barrierTop = anchorTop as G8.H_2
                val barrierBottom = anchorBottom as P8.c_2
                val otherBarrierTop = arg as P8.c_2
                barrierTop.o(barrierBottom, otherBarrierTop)
            }
        }
    }
}
