/*
 * Passes each receiver, together with the held semanticsData, to Z0.v_2.a.
 */
package app.ui.loading

class TutorialSemantics(private val semanticsData: Z0.t_2, private val kind: Int) : (F0.j_2) -> Unit {
    override fun invoke(receiver: F0.j_2) {
        // We set Semantics info
        Z0.v_2.a(receiver, semanticsData)
    }
}
