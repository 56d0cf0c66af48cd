/*
 * Contract for applying a value to a target and for exposing a handler.
 */
package annotation;

import app.serial.descriptors.f_2;

public interface ViewBinder {
    void bind(W1.a_2 target, Object value);

    f_2 getHandler();
}
