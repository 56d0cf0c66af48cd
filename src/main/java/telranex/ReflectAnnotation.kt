/*
 * Turns a runtime annotation into named argument models by calling each of its declared methods
 * and wrapping each returned value according to its kind. Equality uses the identity of the
 * annotation instance rather than the annotation's own equals, and hashCode matches through
 * identityHashCode.
 */
package telranex

import names.SimpleName

/**
 * Wraps an annotation instance read at runtime.
 *
 * @param annotation annotation instance being wrapped
 */
class ReflectAnnotation(val annotation: Annotation) :
    ReflectElement() {

    /**
     * Each declared method of the annotation type is one element. Invoking it on the instance
     * yields the element's value, and the method name becomes the argument name. declaredMethods
     * come in no fixed order, so the list order is not guaranteed.
     */
    fun getArguments(): List<ReflectNamedValue> =
        annotation.annotationClass.java.declaredMethods.map { method ->
            val value = method.invoke(annotation)
            val name = SimpleName.of(method.name)

            when {
                // Checks run in order: enum, nested annotation, array, then class. Anything else,
                // such as a string or a boxed primitive, becomes a primitive value.
                Enum::class.java.isAssignableFrom(value::class.java) -> ReflectEnumValue(
                    name,
                    value as Enum<*>
                )
                value is Annotation -> ReflectAnnotationValue(name, value)
                value is Array<*> -> @Suppress("UNCHECKED_CAST") ReflectArrayValue(
                    name,
                    value as Array<Any?>
                )
                value is Class<*> -> ReflectClassValue(
                    name,
                    value
                )
                else -> ReflectPrimitiveValue(name, value)
            }
        }

    override fun equals(other: Any?): Boolean =
        when (other) {
            // Same annotation instance
            is ReflectAnnotation -> annotation === other.annotation
            else -> false
        }

    /**
     * Identity hashing matches the identity equality above, so two annotations that are equal by
     * value still hash apart.
     */
    override fun hashCode(): Int = System.identityHashCode(annotation)

    override fun toString(): String = "${this::class.java.name}: $annotation"
}
