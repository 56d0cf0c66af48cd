/*
 * An annotation set that never holds anything: it iterates nothing, reports empty, finds nothing
 * and prints as EMPTY.
 */
package app.annotations

import app.util2.AppUtils
import names.FqName

class EmptyAnnotations : AnnotationSet {

    override fun iterator(): Iterator<ClassMetadata> {
        return emptyList<ClassMetadata>().iterator()
    }

    override fun isEmpty(): Boolean {
        return true
    }

    override fun hasAnnotation(fqName: FqName): Boolean {
        // Presence is delegated to the shared AppUtils check, run over this set.
        return AppUtils.hasAnnotation(this, fqName)
    }

    override fun findAnnotation(fqName: FqName): ClassMetadata? {
        return null
    }

    override fun toString(): String {
        return "EMPTY"
    }
}
