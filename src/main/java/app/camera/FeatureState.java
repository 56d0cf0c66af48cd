/*
 * Contract for a condition that can allow or block turning a feature on or off.
 */
package app.camera;

public interface FeatureState {
    String getName();

    void onActivate();

    boolean isAcceptableToTurnOn();

    boolean isAcceptableToTurnOff();

    void onDeactivate();

    void stop();
}
