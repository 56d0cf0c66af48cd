/*
 * One-argument lambda whose nine shared instances, k through s, each fix j and so pick one
 * conversion. They cover Int and Boolean casts, splitting an i0.r_2 into four parts, converting
 * between i0.O_2 and w.n_2, a fixed w.d_2.k value, halving with negation, and a constant z_2.c.
 */
package v

import kotlin.jvm.internal.Lambda

class g_2(i: Int, i1: Int) : Lambda<Any>(i), Function1<Any?, Any> {
    @JvmField
    val j: Int = i1

    override fun invoke(p1: Any?): Any = when (j) {
        // Cases 0 and 1 cast to Number and take its Int value, truncating fractions, so 2.9 gives
        // 2.
        0 -> (p1 as Number).toInt()
        1 -> (p1 as Number).toInt()
        2 -> p1 as Boolean
        3 -> {
            // The value is first converted with j0.d_2.t. Its d, h, g and e parts then go to w.p_2
            // in that order.
            val converted = i0.r_2.a((p1 as i0.r_2).a, j0.d_2.t)
            val channelH = i0.r_2.h(converted)
            val channelG = i0.r_2.g(converted)
            val channelE = i0.r_2.e(converted)
            val channelD = i0.r_2.d(converted)
            w.p_2(channelD, channelH, channelG, channelE)
        }
        4 -> {
            val packed = (p1 as i0.O_2).a
            w.n_2(i0.O_2.b(packed), i0.O_2.c(packed))
        }
        5 -> {
            val vector = p1 as w.n_2
            val packed = i0.F_2.h(vector.a, vector.b)
            i0.O_2(packed)
        }
        6 -> w.d_2.k(0.0f, 0.0f, null, 7)
        // Negation applies before division, and integer division truncates toward zero. So 5 gives
        // -5 / 2 = -2, and -5 gives 5 / 2 = 2.
        7 -> -(p1 as Number).toInt() / 2
        else -> z_2.c
    }

    companion object {
        @JvmField
        val k = g_2(1, 0)

        @JvmField
        val l = g_2(1, 1)

        @JvmField
        val m = g_2(1, 2)

        @JvmField
        val n = g_2(1, 3)

        @JvmField
        val o = g_2(1, 4)

        @JvmField
        val p = g_2(1, 5)

        @JvmField
        val q = g_2(1, 6)

        @JvmField
        val r = g_2(1, 7)

        /**
         * s has j 8, which matches no listed case, so it returns z_2.c. Any j above 7 would do the
         * same.
         */
        @JvmField
        val s = g_2(1, 8)
    }
}
