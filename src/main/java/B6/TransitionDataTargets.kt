// Targets of the library kinds that the decompiler merged into TransitionData and ContentWrapper; the
// library keeps these internal, nothing in the app creates them.
package B6

import androidx.compose.runtime.Composer

/** The change-size part of an enter or exit transition. */
class g_2 {
    companion object {
        /** The predictive back handler's composable body. */
        @JvmStatic
        fun e(enabled: Boolean, onBack: Function2<*, *, *>, composer: Composer, changed: Int): Unit =
            throw UnsupportedOperationException()
    }
}
