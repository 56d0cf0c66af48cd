/*
 * Wraps another annotation set and exposes only the annotations whose qualified name passes a
 * predicate; lookups by name test the predicate first and ask the wrapped set only when it
 * accepts.
 */
package app.annotations

import names.FqName

class FilteredAnnotations(
    val annotations: AnnotationSet, val predicate: (FqName) -> Boolean
) : AnnotationSet {

    override fun iterator(): Iterator<ClassMetadata> {
        // Annotations with a null fqName are dropped, and a new filtered list is built on every
        // call, so isEmpty filters the whole set each time.
        return annotations.filter { m -> m.fqName?.let { predicate.invoke(it) } ?: false }.iterator()
    }

    // true when no annotation passes the filter
    override fun isEmpty(): Boolean {
        return !iterator().hasNext()
    }

    override fun findAnnotation(fqName: FqName): ClassMetadata? {
        return if (predicate.invoke(fqName)) annotations.findAnnotation(fqName) else null
    }

    override fun hasAnnotation(fqName: FqName): Boolean {
        return if (predicate.invoke(fqName)) annotations.hasAnnotation(fqName) else false
    }
}
