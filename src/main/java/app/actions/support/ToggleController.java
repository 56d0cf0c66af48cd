package app.actions.support;

/**
 * ControllerRunnable calls activate only when isReady and isEnabled are both true.
 */
public interface ToggleController {
    void activate();

    void initialize();

    boolean isEnabled();

    boolean isReady();

    void stop();
}
