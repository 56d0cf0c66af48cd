/*
 * Composes the dialog body. It passes R9.g_2.a a modifier built from the incoming padding values,
 * a scroll flag and a list-content lambda. That lambda is an ObserverLambda in mode 1, which adds
 * the title and content as one list item. A new lambda is made only when a composer check on the
 * title or content returns true, or when composer.I() returns O.l_2.a; otherwise the earlier value
 * is reused.
 */
package app.dialog

import app.content.ObserverLambda

class DialogContent(
    private val scrollEnabled: Boolean?,
    private val title: String,
    private val content: W.a_2,
) : Function3<A.M_2, O.p_2, Int, Unit> {

    override fun invoke(paddingValues: A.M_2, m: O.p_2, flags: Int) {
        val values = paddingValues
        val composer = m
        var argFlags = flags
        // When neither bit 1 nor bit 2 of flags is set, one of them is filled in from
        // composer.f(values): 4 if it returns true, 2 otherwise.
        if (argFlags and 6 == 0) {
            argFlags = argFlags or if (composer.f(values)) 4 else 2
        }
        // For example, flags 16 with f false becomes 18, and 18 and 19 equals 18, so only N runs
        // when z returns true. Flags 0 becomes 2, and the body always runs.
        if (argFlags and 19 == 18 && composer.z()) {
            composer.N()
        } else {
            val fillModifier = androidx.compose.foundation.layout.c_2.b(b0.i_2.b, 1.0f)
            val innerPadding = androidx.compose.foundation.layout.b_2.f(fillModifier, values)
            val alignment = b0.a_2.u
            // A null scrollEnabled counts as true.
            val userScrollEnabled = scrollEnabled ?: true
            composer.S(1661726724)
            val titleText = title
            val titleChanged = composer.f(titleText)
            val listContent = content
            val contentChanged = composer.f(listContent)
            var contentBloc = composer.I()
            // Both f calls run on every pass because each is made before this check, and the
            // non-short-circuit or keeps that true as well.
            if (titleChanged or contentChanged || contentBloc == O.l_2.a) {
                val c = ObserverLambda(titleText, 1, listContent)
                composer.c0(c)
                contentBloc = c
            }
            val contentBloc2 = contentBloc as Function1<*, *>
            composer.q(false)
            R9.g_2.a(
                innerPadding,
                null,
                null,
                false,
                null,
                alignment,
                null,
                userScrollEnabled,
                contentBloc2,
                composer,
                196608
            )
        }
    }
}
