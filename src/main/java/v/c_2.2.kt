/*
 * Content lambda called with a scope, a composer and an int of change bits. It calls composer.N()
 * when the bits and composer.z() allow. Otherwise it obtains an A.J_2 effect from composer.I() and
 * passes it to O.d_2.d. It records k in l.e, obtains one f_2 the same way, and finally invokes m
 * with it.
 */
package v

import androidx.compose.animation.AnimatedVisibilityScopeImpl
import kotlin.jvm.internal.Lambda

class c_2(j: Z.q_2, k: Any?, l: l_2, m: W.a_2) : Lambda<Any>(3), Function3<Any?, Any?, Any?, Any> {
    @JvmField
    val j: Z.q_2 = j

    @JvmField
    val k: Any? = k

    @JvmField
    val l: l_2 = l

    @JvmField
    val m: Function4<Any?, Any?, Any?, Any?, Any?> = m

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val scope = p1 as q_2
        val composer = p2 as O.p_2
        val changed = (p3 as Number).toInt()
        // When neither of the bits in mask 6 is set, the scope's result is folded in: 4 if
        // composer.f or composer.h returns true, else 2. Bit 8 picks h over f. For example,
        // changed = 0 with a true result gives dirty = 4.
        val dirty = if ((changed and 6) == 0) {
            changed or (if (if ((changed and 8) == 0) composer.f(scope) else composer.h(scope)) 4 else 2)
        } else {
            changed
        }
        // The value 0x13 keeps the bits 1, 2 and 16, and the result must be exactly 18, which
        // means 2 and 16 are set and 1 is clear. For example, dirty = 2 yields 2, so this branch
        // is not taken.
        if ((dirty and 0x13) == 18 && composer.z()) {
            composer.N()
        } else {
            val changedModifier = composer.f(j)
            // Boolean or does not short-circuit, so f and both h calls run on every pass, even
            // after one returns true.
            val changedKey = changedModifier or composer.h(k)
            val invalid = changedKey or composer.h(l)
            var effect = composer.I()
            val empty = O.l_2.a
            // A new effect is built when any of j, k or l is reported changed, or when the read
            // returns the O.l_2.a marker.
            if (invalid || effect === empty) {
                effect = A.J_2(j, k, l, 13)
                composer.c0(effect)
            }
            O.d_2.d(scope, effect as Function1<Any?, Any?>, composer)
            val targets = l.e
            targets.i(k, (scope as AnimatedVisibilityScopeImpl).a)
            var content = composer.I()
            // Unlike the effect, this object has no keys: it is built only when the read returns
            // the marker.
            if (content === empty) {
                content = f_2()
                composer.c0(content)
            }
            val contentScope = content as f_2
            // m always receives 0 as its change bits.
            m.invoke(contentScope, k, composer, 0)
        }
        return Unit
    }
}
