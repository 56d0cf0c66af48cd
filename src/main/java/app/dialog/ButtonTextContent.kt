package app.dialog

import A.r_2
import M.C0_2
import M.F0_2
import M.G0_2
import app.text.TextRenderer
import app.theme.AppFonts
import z0.s0_2

/** List item content (title and nested content) or text button content (title and time). */
class ButtonTextContent private constructor(
    private val text: String,
    private val subtitle: Any,
    private val kind: Int,
) : Function3<Any, Any, Any, Unit> {

    /**
     * The text button form always shows "10:00" as its subtitle and uses kind 1.
     */
    constructor(text: String) : this(text, "10:00", 1)

    /**
     * Kind 0 requires content to be a two-argument function, because it is invoked as one.
     */
    constructor(text: String, content: W.a_2) : this(text, content, 0)

    override fun invoke(p1: Any, p2: Any, p3: Any) {
        when (kind) {
            0 -> {
                val scope = p1 as B.c_2
                val m = p2 as O.p_2
                // Skipping happens only when flags and 17 equal 16, for example 16 itself, and
                // m.z() holds.
                if ((p3 as Number).toInt() and 17 == 16 && m.z()) {
                    m.N()
                } else {
                    TextRenderer.render(text, m, 0)
                    @Suppress("UNCHECKED_CAST")
                    val content = subtitle as Function2<Any?, Any?, Any?>
                    // The content is invoked after the title, so it is emitted after the title.
                    content.invoke(m, 0)
                }
            }
            else -> {
                val scope = p1 as A.V_2
                val m = p2 as O.p_2
                if ((p3 as Number).toInt() and 17 == 16 && m.z()) {
                    m.N()
                } else {
                    val fillWidth = androidx.compose.foundation.layout.c_2.b(b0.i_2.b, 1.0f)
                    val endPadding = 32f
                    // The same value feeds both padding calls, so changing endPadding moves both.
                    val horizontalPadding = endPadding
                    val boxPadding = androidx.compose.foundation.layout.b_2.h(
                        androidx.compose.foundation.layout.b_2.k(fillWidth, 44f, 0f, endPadding, 0f, 10),
                        horizontalPadding,
                        16f,
                    )
                    val alignment = r_2.a(A.i_2.c, b0.a_2.u, m, 0)
                    val density = m.P_3
                    val viewConfig = m.m()
                    val pointerInputModifier = b0.m_2.d(m, boxPadding)
                    val nodeFactory = z0.i_2.b
                    if (m.a !is s0_2) {
                        O.d_2.G()
                    }
                    m.W()
                    if (m.O_3) {
                        m.l(nodeFactory)
                    } else {
                        m.f0()
                    }
                    O.d_2.S(m, alignment, z0.i_2.e)
                    O.d_2.S(m, viewConfig, z0.i_2.d)
                    val key = z0.i_2.f
                    if (m.O_3 || m.I() != density) {
                        S5.m_2.n(density, m, density, key)
                    }
                    O.d_2.S(m, pointerInputModifier, z0.i_2.c)
                    val fontFamily = AppFonts.family
                    val fontWeight = L0.A_2.p
                    val fontSize = N5.c_2.D(20)
                    val lineHeight = N5.c_2.D(26)
                    val letterSpacing = N5.c_2.D(0)
                    // Title metrics: size 20, line height 26, letter spacing 0.
                    val titleStyle = H0.D_2(fontSize, fontWeight, fontFamily, letterSpacing, lineHeight, 16645977)
                    C0_2.b(
                        text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        titleStyle, m, 0, 0, 65534,
                    )
                    // The subtitle uses a style read from m.k(G0_2.a), not the title style. In
                    // kind 1 the subtitle is always a String.
                    val ref = (m.k(G0_2.a) as F0_2).k
                    C0_2.b(
                        subtitle as String, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        ref, m, 0, 0, 65534,
                    )
                    // A single m.q(true) closes the one box node opened above.
                    m.q(true)
                }
            }
        }
    }
}
