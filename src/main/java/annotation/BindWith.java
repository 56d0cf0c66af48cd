/*
 * Runtime-visible annotation naming a binder class, with ViewBinder as the default.
 */
package annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface BindWith {
    Class with() default ViewBinder.class;
}
