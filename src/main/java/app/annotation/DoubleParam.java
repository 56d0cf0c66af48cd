/*
 * Annotation carrying one double, kept at runtime so reflection can read it.
 */
package app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface DoubleParam {

    double value();

}
