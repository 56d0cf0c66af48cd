/*
 * Lambda over a u_2 state whose result depends on j, the captured node k and the packed value l.
 * Case 0 accepts ordinals 0 to 2 and returns T0.i_2(l). Case 1 checks the ordinal only when node.F
 * and node.x0() are both set and differ, then returns T0.g_2(0L). Other j values choose an offset
 * by ordinal from the slides in node.A and node.B.
 */
package v

import kotlin.jvm.internal.Lambda

class B_2(k: D_2, l: Long, j: Int) : Lambda<Any>(1), Function1<Any?, Any> {
    @JvmField
    val j: Int = j

    @JvmField
    val k: D_2 = k

    @JvmField
    val l: Long = l

    override fun invoke(p1: Any?): Any = when (j) {
        0 -> {
            val state = p1 as u_2
            // Only the first three states are accepted.
            when (state.ordinal) {
                0, 1, 2 -> Unit
                else -> throw D0.f_2(10)
            }
            T0.i_2(l)
        }
        1 -> {
            val state = p1 as u_2
            val node = k
            // When either value is null, or both are equal, any ordinal passes.
            if (node.F != null && node.x0() != null && node.F != node.x0()) {
                when (state.ordinal) {
                    0, 1, 2 -> Unit
                    else -> throw D0.f_2(10)
                }
            }
            T0.g_2(0L)
        }
        else -> {
            val state = p1 as u_2
            val node = k
            // A missing slide or offset function falls back to 0L. Both offsets are computed
            // before the ordinal is checked, so both functions run even when the state needs
            // neither.
            val enterOffset = node.A.a.slide?.slideOffset?.invoke(T0.i_2(l))?.a ?: 0L
            val exitOffset = node.B.a.slide?.slideOffset?.invoke(T0.i_2(l))?.a ?: 0L
            val offset = when (state.ordinal) {
                0 -> enterOffset
                // Ordinal 1 always gives offset 0, whatever slides are set.
                1 -> 0L
                2 -> exitOffset
                else -> throw D0.f_2(10)
            }
            T0.g_2(offset)
        }
    }
}
