/*
 * Iterable annotation collection with emptiness checks and lookup by class identifier.
 */
package app.annotations;

public interface AnnotationSet extends Iterable, A8.a_2 {
    ClassMetadata findAnnotation(o9.c_2 classId);

    boolean isEmpty();

    boolean hasAnnotation(o9.c_2 fqName);
}
