/*
 * Two-argument lambda with two shared instances. k (j 0) ignores its arguments and returns w.d_2.k
 * built from 0.0f, 400.0f and a size from G8.H_2.a(1, 1). l (j 1) compares two u_2 states.
 */
package v

import kotlin.jvm.internal.Lambda
import animation.y0_2

class d_2(i: Int, i1: Int) : Lambda<Any>(i), Function2<Any?, Any?, Any> {
    @JvmField
    val j: Int = i1

    override fun invoke(p1: Any?, p2: Any?): Any = when (j) {
        0 -> {
            val map = y0_2.a
            val size = G8.H_2.a(1, 1)
            w.d_2.k(0.0f, 400.0f, T0.i_2(size), 1)
        }
        else -> {
            val state = p1 as u_2
            val target = p2 as u_2
            // True only when both states are PostExit. Two equal states of any other value give
            // false.
            state == target && target == u_2.PostExit
        }
    }

    companion object {
        @JvmField
        val k = d_2(2, 0)

        @JvmField
        val l = d_2(2, 1)
    }
}
