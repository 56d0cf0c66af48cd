package telranex

import javamodel.AnnotatedModel
import names.QualifiedName
import names.SimpleName
import reflectsupport.AnnotationUtils

/**
 * @param owner type of the element, if known
 * @param reflectAnnotations annotations declared on the element
 * @param name element name, if known
 * @param isVararg whether the element is a vararg
 */
class ReflectAnnotationOwner(
    private val owner: ReflectAbstractType?,
    private val reflectAnnotations: Array<Annotation>,
    private val name: String?,
    private val isVararg: Boolean
) :
    ReflectElement(), AnnotatedModel {

    /**
     * A new wrapper list is built on every read.
     */
    override val annotations: Collection<ReflectAnnotation>
        get() = AnnotationUtils.wrapAnnotations(reflectAnnotations)

    override fun findAnnotation(fqName: QualifiedName): ReflectAnnotation? =
        AnnotationUtils.findAnnotation(reflectAnnotations, fqName)

    /**
     * Example: "ReflectAnnotationOwner: vararg args: <owner>". A null name or owner prints as
     * "null".
     */
    override fun toString(): String = this::class.java.name +
            ": ${(if (isVararg) "vararg " else "")}${name?.let { SimpleName.parse(it) }}" +
            ": $owner"
}
