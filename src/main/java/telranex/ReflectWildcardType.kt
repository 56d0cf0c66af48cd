/*
 * Exposes a wildcard type's single bound as a type model. javaType is the wrapped wildcard, so
 * equality and hashing come from ReflectAbstractType. bound prefers a lower bound, treats an
 * Object upper bound as no bound, and throws for wildcards with more than one upper or lower
 * bound. No annotations are reported.
 */
package telranex

import javamodel.TypeModel
import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

/**
 * Wildcard type, e.g. `Foo<? extends CharSequence>`, only supports a single bound, being either
 * an upper or a lower one.
 *
 * @param wildcardType Java wildcard type being wrapped
 */
class ReflectWildcardType(private val wildcardType: WildcardType) : ReflectAbstractType(),
    TypeModel {

    override val javaType: Type
        get() = wildcardType

    /**
     * Worked cases: "? super Integer" gives a class model for Integer, "? extends CharSequence"
     * gives one for CharSequence, and a bare "?" has upper bound Object and gives null.
     */
    val bound: ReflectAbstractType?
        get() {
            val upperBounds = wildcardType.upperBounds
            val lowerBounds = wildcardType.lowerBounds

            if (upperBounds.size > 1 || lowerBounds.size > 1)
                throw UnsupportedOperationException("Wildcard types with many bounds are not yet supported: $wildcardType")
            else if (lowerBounds.size == 1) {
                // The lower bound is checked first because Java also reports Object as the upper
                // bound of "? super X"; checking the upper bound first would return null there.
                val bound = lowerBounds.single()
                // The kind of the bound picks the wrapper: a primitive class, a generic or class
                // array, a nested wildcard, or otherwise a class type, which also covers
                // parameterized types and type variables.
                return when {
                    (bound is Class<*> && bound.isPrimitive) -> ReflectPrimitiveType(bound)
                    bound is GenericArrayType || (bound is Class<*> && bound.isArray) -> ReflectArrayType(
                        bound
                    )
                    bound is WildcardType -> ReflectWildcardType(bound)
                    else -> ReflectClassType(bound)
                }
            } else if (upperBounds.size == 1) {
                val bound = upperBounds.single()
                return when {
                    // An Object upper bound counts as no bound
                    bound == Any::class.java -> return null
                    bound is Class<*> && bound.isPrimitive -> ReflectPrimitiveType(bound)
                    bound is GenericArrayType || (bound is Class<*> && bound.isArray) -> ReflectArrayType(
                        bound
                    )
                    bound is WildcardType -> ReflectWildcardType(bound)
                    else -> ReflectClassType(bound)
                }
            } else
                return null
        }

    override val annotations: Collection<ReflectAnnotation>
        get() = emptyList()
}
