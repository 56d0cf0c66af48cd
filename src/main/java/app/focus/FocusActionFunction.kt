/*
 * A one-argument function object whose work depends on kind. The companion keeps one shared
 * instance for each kind from 0 to 4.
 */
package app.focus

import app.focus.a_2
import app.focus.c_2
import app.focus.h_2
import app.focus.m_2
import app.focus.p_2
import kotlin.jvm.internal.Lambda

class FocusActionFunction(arity: Int, private val kind: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    override fun invoke(obj: Any?): Any? {
        // Each branch casts obj, so an argument of the wrong type throws ClassCastException. Kind
        // 3 and any kind above it both end in c_2.B.
        return when (kind) {
            0 -> {
                (obj as h_2).c(false)
                Unit
            }
            1 -> {
                (obj as a_2).a
                m_2.b
            }
            2 -> {
                (obj as a_2).a
                m_2.b
            }
            3 -> c_2.B(
                obj as p_2
            )
            else -> c_2.B(obj as p_2)
        }
    }

    companion object {
        val STATE_ZERO = FocusActionFunction(1, 0)
        val STATE_ONE = FocusActionFunction(1, 1)
        val STATE_TWO = FocusActionFunction(1, 2)
        val STATE_THREE = FocusActionFunction(1, 3)
        val STATE_FOUR = FocusActionFunction(1, 4)
    }
}
