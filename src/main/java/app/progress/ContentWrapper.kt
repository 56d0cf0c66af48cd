/*
 * Composable lambda that passes its stored flag, function and mask to g_2.e, with the mask's
 * lowest bit forced on.
 */
package app.progress

import B6.g_2
import androidx.compose.runtime.Composer as p_2

class ContentWrapper(private val empty: Boolean, private val SynchronizedLazyImpl: Function2<*, *, *>, private val coordinatesConvertor: Int) : (p_2, Int) -> Unit {
    override fun invoke(composer: p_2, changed: Int) {
        g_2.e(this.empty, this.SynchronizedLazyImpl, composer, (coordinatesConvertor or 1))
    }
}
