/*
 * Emits nothing when iconRes is null. Otherwise it emits an outer node that holds two rows: when
 * showIcon is set, a row with a fixed clickable icon tied to a ClickHandler built from onClick,
 * and then a row with the icon for iconRes. Each node is started by the same W, l-or-f0 and setter
 * sequence, and later matched by a q(true). Both images use the content description dialog icon.
 */
package app.dialog

import A.S_2
import A.r_2
import M.D_2
import M.F_2
import app.callbacks.ClickHandler
import z0.s0_2

class IconDialogContent(
    private val iconRes: Int?,
    private val showIcon: Boolean,
    private val onClick: Function0<Unit>,
) : Function2<Any, Any, Any> {

    override fun invoke(p1: Any, p2: Any): Any {
        val m = p1 as O.p_2
        // When the low two bits of p2 equal 2 and m.z() returns true, only m.N() runs. With p2 = 3
        // this path is never taken.
        if ((p2 as Number).toInt() and 3 == 2 && m.z()) {
            m.N()
        } else {
            val id = iconRes
            if (id != null) {
                val modifier = b0.i_2.b
                val columnPolicy = r_2.a(A.i_2.c, b0.a_2.u, m, 0)
                val columnHash = m.P_3
                val columnLocals = m.m()
                val columnModifier = b0.m_2.d(m, modifier)
                val nodeFactory = z0.i_2.b
                // The applier check is made once and reused, and whenever it fails, O.d_2.G() is
                // called before each of the nodes is started.
                val hasApplier = m.a is s0_2
                if (!hasApplier) {
                    O.d_2.G()
                }
                m.W()
                // O_3 chooses between l with nodeFactory and f0, and the same choice is repeated
                // for both rows.
                if (m.O_3) {
                    m.l(nodeFactory)
                } else {
                    m.f0()
                }
                val setPolicy = z0.i_2.e
                O.d_2.S(m, columnPolicy, setPolicy)
                val setLocals = z0.i_2.d
                O.d_2.S(m, columnLocals, setLocals)
                val setHash = z0.i_2.f
                // The hash setter runs only when O_3 is set or the value from I() differs from
                // columnHash, so an unchanged hash is not written again.
                if (m.O_3 || m.I() != columnHash) {
                    S5.m_2.n(columnHash, m, columnHash, setHash)
                }
                val setModifier = z0.i_2.c
                O.d_2.S(m, columnModifier, setModifier)
                // This S call pairs with the q(false) after the optional row, which runs whether
                // or not showIcon is set.
                m.S(2037949150)
                val verticalAlignment = b0.a_2.s
                if (showIcon) {
                    // Clickable icon row shown above the main icon
                    val rowModifier = androidx.compose.foundation.layout.c_2.b(modifier, 1.0f)
                    val rowPolicy = S_2.a(A.i_2.b, verticalAlignment, m, 6)
                    val rowHash = m.P_3
                    val rowLocals = m.m()
                    val rowNodeModifier = b0.m_2.d(m, rowModifier)
                    if (!hasApplier) {
                        O.d_2.G()
                    }
                    m.W()
                    if (m.O_3) {
                        m.l(nodeFactory)
                    } else {
                        m.f0()
                    }
                    O.d_2.S(m, rowPolicy, setPolicy)
                    O.d_2.S(m, rowLocals, setLocals)
                    if (m.O_3 || m.I() != rowHash) {
                        S5.m_2.n(rowHash, m, rowHash, setHash)
                    }
                    O.d_2.S(m, rowNodeModifier, setModifier)
                    m.S(1268744187)
                    val changed = m.f(onClick)
                    var fn = m.I()
                    // A new ClickHandler is passed to c0 only when f(onClick) returns true or I()
                    // returns O.l_2.a; otherwise the value from I() is reused.
                    if (changed || fn == O.l_2.a) {
                        fn = ClickHandler(onClick, 3)
                        m.c0(fn)
                    }
                    val fn2 = fn as Function0<*>
                    m.q(false)
                    val clickable = androidx.compose.foundation.a_2.f(modifier, false, fn2, 7)
                    val painter = N5.c_2.N(2131231010, m, 0)
                    val colors = m.k(F_2.a) as D_2
                    M.S_2.a(painter, "dialog icon", clickable, colors.q, m, 48, 0)
                    // This q(true) matches the W call for the clickable icon row only.
                    m.q(true)
                }
                m.q(false)
                val iconRowModifier = androidx.compose.foundation.layout.c_2.b(modifier, 1.0f)
                val iconRowPolicy = S_2.a(A.i_2.a, verticalAlignment, m, 6)
                val iconRowHash = m.P_3
                val iconRowLocals = m.m()
                val iconRowNodeModifier = b0.m_2.d(m, iconRowModifier)
                if (!hasApplier) {
                    O.d_2.G()
                }
                m.W()
                if (m.O_3) {
                    m.l(nodeFactory)
                } else {
                    m.f0()
                }
                O.d_2.S(m, iconRowPolicy, setPolicy)
                O.d_2.S(m, iconRowLocals, setLocals)
                if (m.O_3 || m.I() != iconRowHash) {
                    S5.m_2.n(iconRowHash, m, iconRowHash, setHash)
                }
                O.d_2.S(m, iconRowNodeModifier, setModifier)
                // The iconRes id is passed here as given, so whatever resource it names is drawn
                // in the second row.
                val glyph = N5.c_2.N(id, m, 0)
                val iconColors = m.k(F_2.a) as D_2
                M.S_2.a(glyph, "dialog icon", null, iconColors.q, m, 48, 4)
                // These two q(true) calls match the W calls for the icon row and then the outer
                // node opened for iconRes.
                m.q(true)
                m.q(true)
            }
        }
        return Unit
    }
}
