/*
 * Contract for anything that exposes its annotations as an AnnotationSet.
 */
package app.annotations;

public interface Annotated {
    AnnotationSet getAnnotations();
}
