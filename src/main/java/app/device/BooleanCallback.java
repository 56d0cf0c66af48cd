/*
 * Callback with a single method that receives a boolean result.
 */
package app.device;

public interface BooleanCallback {
    void onResult(boolean result);
}
