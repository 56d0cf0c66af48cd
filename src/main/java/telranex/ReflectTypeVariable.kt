/*
 * Wraps a TypeVariable as an annotated model, reading its declared annotations only when the
 * runtime object is an AnnotatedElement. Equality and hashing follow the wrapped type variable, so
 * two wrappers of the same variable are interchangeable as map keys.
 */
package telranex

import javamodel.AnnotatedModel
import names.QualifiedName
import reflectsupport.AnnotationUtils
import java.lang.reflect.AnnotatedElement
import java.lang.reflect.TypeVariable

/**
 * @param typeVariable type variable being wrapped
 */
class ReflectTypeVariable(private val typeVariable: TypeVariable<*>) : ReflectElement(),
    AnnotatedModel {

    /**
     * Read and wrapped again on every access. Yields an empty list when the type variable is not
     * an AnnotatedElement.
     */
    override val annotations: Collection<ReflectAnnotation>
        get() {
            val annotatedElement = typeVariable as? AnnotatedElement
            val annotations = annotatedElement?.declaredAnnotations
            return annotations?.let {
                AnnotationUtils.wrapAnnotations(annotations)
            } ?: emptyList()
        }

    /**
     * Returns null straight away when the type variable is not an AnnotatedElement; otherwise the
     * lookup is delegated to AnnotationUtils.
     */
    override fun findAnnotation(fqName: QualifiedName): ReflectAnnotation? {
        val annotatedElement = typeVariable as? AnnotatedElement
        val annotations = annotatedElement?.declaredAnnotations
        return annotations?.let {
            AnnotationUtils.findAnnotation(annotations, fqName)
        }
    }

    /**
     * Two wrappers are equal when their TypeVariables are equal, which keeps this consistent with
     * hashCode below.
     */
    override fun equals(other: Any?): Boolean =
        when (other) {
            is ReflectTypeVariable ->typeVariable == other.typeVariable
            else ->false
        }

    override fun hashCode(): Int = typeVariable.hashCode()

    override fun toString(): String = "${this.javaClass.name}: $typeVariable"
}
