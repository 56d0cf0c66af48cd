package app.core

import androidx.compose.foundation.lazy.LazyListState as RangeEntry
import kotlin.jvm.internal.Lambda

/** Kind 0 ignores its argument and returns [Unit]; kind 1 builds a [RangeEntry] from a list
 *  holding two ints. */
class ListPairFunction(arity: Int, val mode: Int) : Lambda<Any?>(arity),
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (mode) {
        0 -> Unit
        else -> {
            // Destructuring needs at least two elements, so a shorter list throws; elements past
            // the second are ignored.
            val (item, index) = p1 as List<*>
            RangeEntry(item as Int, index as Int)
        }
    }

    companion object {
        @JvmField
        val UNIT_FUNCTION = ListPairFunction(1, 0)

        @JvmField
        val PAIR_FACTORY = ListPairFunction(1, 1)
    }
}
