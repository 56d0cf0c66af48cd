package app.core

import androidx.compose.foundation.lazy.LazyListState as RangeEntry
import kotlin.jvm.internal.Lambda

/** Turns the [RangeEntry] passed as second argument into a list of its position's index and offset;
 *  the first argument is ignored. */
class RangeBoundsCollector(arity: Int) : Lambda<Any?>(arity),
    (Any?, Any?) -> Any? {
    /**
     * Throws ClassCastException unless the second argument is a RangeEntry; the result always
     * holds two elements, index first.
     */
    override fun invoke(p1: Any?, p2: Any?): Any = listOf(
        (p2 as RangeEntry).firstVisibleItemIndex,
        p2.firstVisibleItemScrollOffset,
    )

    companion object {
        @JvmField
        val INSTANCE = RangeBoundsCollector(2)
    }
}
