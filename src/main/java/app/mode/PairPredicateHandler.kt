package app.mode

import android.util.Pair
import kotlin.reflect.KClass
import kotlin.reflect.cast

class PairPredicateHandler(val clazzT: KClass<*>, val clazzU: KClass<*>,
                           val predicate: (Any?, Any?) -> Boolean)
                            : PredicateHandler<android.util.Pair<*, *>>(android.util.Pair::class) {

    override fun matches(obj: Any, value: Any?) =
        (value as android.util.Pair<*, *>).let { pair ->
            val first = pair.first
            // The results of the casts are unused; the casts only throw if an element is not an
            // instance of its class.
            clazzT.cast(first)
            val second = pair.second
            clazzU.cast(second)
            predicate(first, second)
        }

    override fun hashCode() = predicate.hashCode()
    override fun toString() = predicate.toString()

}
