/*
 * Base for type models built on a java.lang.reflect.Type, taking identity, hashing and text from
 * that wrapped type. findAnnotation looks for an annotation whose class maps through
 * ReflectClassIds to the requested qualified name.
 */
package telranex

import javamodel.TypeModel
import names.QualifiedName
import java.lang.reflect.Type

abstract class ReflectAbstractType() : TypeModel {

    abstract val javaType: Type

    abstract override val annotations: Collection<ReflectAnnotation>

    /**
     * Returns the first match, or null when no annotation maps to fqName.
     */
    override fun findAnnotation(fqName: QualifiedName): ReflectAnnotation? = annotations.find { annotation ->
        val annotationClass = annotation.annotation.annotationClass.java
        val classId = ReflectClassIds.classIdOf(annotationClass)
        classId.asQualifiedName() == fqName
    }

    /**
     * Final, so every subclass compares by javaType alone. Wrappers of different subclasses around
     * the same Type are therefore equal.
     */
    final override fun equals(other: Any?): Boolean =
        when (other) {
            is ReflectAbstractType -> javaType == other.javaType
            else ->false
        }

    final override fun hashCode(): Int = javaType.hashCode()

    final override fun toString(): String = "${this.javaClass.name}: $javaType"
}
