package app.mode

import kotlin.reflect.KClass

class SinglePredicateHandler<T : Any>(clazzT: KClass<T>, val predicate: (T?) -> Boolean)
                                                    : PredicateHandler<T>(clazzT) {

    /**
     * This cast is unchecked, but the base class has already checked the argument type.
     */
    override fun matches(obj: Any, value: Any?) = predicate(value as T?)

    override fun hashCode() = predicate.hashCode()
    override fun toString() = predicate.toString()

}
