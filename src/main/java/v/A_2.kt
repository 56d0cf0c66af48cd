/*
 * Single-argument lambda whose branch is chosen by j. Case 0 combines two packed offsets and works
 * with m as x0.N_2. Every other j casts p1, m and n for a call to k0.d_2.J. A wrong argument type
 * fails with ClassCastException.
 */
package v

import kotlin.jvm.internal.Lambda

class A_2(m: Any?, k: Long, l: Long, n: Any?, j: Int) : Lambda<Any>(1), Function1<Any?, Any> {
    @JvmField
    val j: Int = j

    @JvmField
    val m: Any? = m

    @JvmField
    val k: Long = k

    @JvmField
    val l: Long = l

    @JvmField
    val n: Any? = n

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any = when (j) {
        // k and l each pack two ints in their high and low 32 bits. For example, k = (1 shl 32) or
        // 2 and l = (3 shl 32) or 4 give components 4 and 6. Each sum wraps like Int addition on
        // overflow.
        0 -> {
            val scope = p1 as x0.M_2
            // Adds both packed offsets component by component (high and low 32 bits).
            val packedOffset = B8.a_2.d(
                (k shr 32).toInt() + (l shr 32).toInt(),
                (k and 0xffffffffL).toInt() + (l and 0xffffffffL).toInt()
            )
            val placeable = m as x0.N_2
            x0.M_2.a(scope, placeable)
            placeable.L(T0.g_2.c(packedOffset, placeable.n), 0.0f, n as Function1<Any?, Any?>)
            Unit
        }
        else -> {
            val drawScope = p1 as z0.G_2
            drawScope.c()
            val style = n as k0.c_2
            k0.d_2.J(drawScope, m as i0.F_2, k, l, 0.0f, style, 104)
            Unit
        }
    }
}
