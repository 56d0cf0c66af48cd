/*
 * A zero-argument function tied to a p_2 owner. Action 0 calls owner.x0(). Any other value calls
 * c_2.A(owner), but only while owner.j.v_3 is true. Both paths return Unit.
 */
package app.focus

import app.focus.c_2
import app.focus.p_2
import kotlin.jvm.internal.Lambda

class FocusRunnable(
    private val owner: p_2,
    private val invokeAction: Int
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        return when (invokeAction) {
            0 -> {
                owner.x0()
                Unit
            }

            else -> {
                if (owner.j.v_3) {
                    c_2.A(owner)
                }
                Unit
            }
        }
    }
}
