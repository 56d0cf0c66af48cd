/*
 * Presents one of three backings as a single annotation set, chosen by an integer mode that is
 * fixed in the constructor: a plain list of annotations (0), a list of nested sets searched in
 * order (1), or a single qualified name that only answers lookups (2). Each query switches on mode
 * and casts the untyped annotations field to the matching shape.
 */
package app.annotations

import app.util2.AppUtils
import markers.AnnotationSentinel
import names.FqName

class CombinedAnnotations : AnnotationSet {

    // 0: list of annotations, 1: list of annotation sets, 2: single fqName to match
    val mode: Int
    val annotations: Any

    /**
     * The mode is taken as given, so the list must hold ClassMetadata for mode 0 or AnnotationSet
     * for mode 1, or the casts in the queries throw.
     */
    constructor(mode: Int, annotations: List<*>) {
        this.mode = mode
        this.annotations = annotations
    }

    constructor(fqNameToMatch: FqName) {
        mode = 2
        annotations = fqNameToMatch
    }

    constructor(annotations: Array<AnnotationSet>) {
        mode = 1
        this.annotations = annotations.toList()
    }

    override fun iterator(): Iterator<ClassMetadata> {
        return when (mode) {
            0 -> (annotations as List<ClassMetadata>).iterator()
            // Nested sets are walked lazily in list order, so annotations come out set by set.
            1 -> (annotations as List<AnnotationSet>).asSequence().flatMap {
                it.asSequence()
            }.iterator()
            else -> emptyList<ClassMetadata>().iterator()
        }
    }

    override fun isEmpty(): Boolean {
        return when (mode) {
            0 -> (annotations as List<ClassMetadata>).isEmpty()
            // This is true only when every nested set is empty, and an empty list of sets counts
            // as empty.
            1 -> (annotations as List<AnnotationSet>).all { it.isEmpty() }
            else -> false
        }
    }

    override fun hasAnnotation(fqName: FqName): Boolean {
        return when (mode) {
            0 -> AppUtils.hasAnnotation(this, fqName)
            1 -> (annotations as List<AnnotationSet>).any {
                it.hasAnnotation(
                    fqName
                )
            }
            else -> AppUtils.hasAnnotation(this, fqName)
        }
    }

    override fun findAnnotation(fqName: FqName): ClassMetadata? {
        return when (mode) {
            0 -> AppUtils.findAnnotation(this, fqName)
            // Takes the first match in list order; once a set answers, later sets are not asked.
            1 -> (annotations as List<AnnotationSet>).asSequence().mapNotNull {
                it.findAnnotation(fqName)
            }.firstOrNull()
            else -> if (fqName == annotations) AnnotationSentinel else null
        }
    }

    override fun toString(): String {
        return if (mode == 0) annotations.toString() else super.toString()
    }
}
