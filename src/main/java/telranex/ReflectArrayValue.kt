/*
 * Models an array-valued annotation argument and expands its elements into unnamed argument
 * models. It uses the same kind checks, in the same order, as ReflectAnnotation.getArguments, and
 * a nested array becomes another ReflectArrayValue that expands the same way.
 */
package telranex

import javamodel.ArrayArgumentModel
import names.SimpleName

/**
 * @param name argument name, if any
 * @param elements array of elements
 */
class ReflectArrayValue(name: SimpleName?, private val elements: Array<Any?>) :
    ReflectNamedValue(name), ArrayArgumentModel {

    override fun toJavaList(): List<ReflectNamedValue> =
        elements.map { element ->
            val value = element

            when {
                // Elements carry no name. A null element stops the mapping with a
                // NullPointerException at the !! here.
                Enum::class.java.isAssignableFrom(value!!::class.java) -> ReflectEnumValue(
                    null,
                    value as Enum<*>
                )
                value is Annotation -> ReflectAnnotationValue(null, value)
                value is Array<*> -> @Suppress("UNCHECKED_CAST") ReflectArrayValue(
                    null,
                    value as Array<Any?>
                )
                value is Class<*> -> ReflectClassValue(
                    null,
                    value
                )
                else -> ReflectPrimitiveValue(null, value)
            }
        }
}
