/*
 * Allows turning the feature on or off only once the device_provisioned setting is set; all other
 * callbacks do nothing.
 */
package app.camera;

import app.device.GestureSettings;

public final class ProvisionedState implements FeatureState {
    @Override
    public String getName() {
        return "ProvisionedState";
    }

    @Override
    public void onActivate() {
        // no op
    }

    @Override
    public boolean isAcceptableToTurnOn() {
        // Any nonzero setting value allows the change, and 0 blocks it; turning off uses the same
        // test.
        return GestureSettings.getSettingInt("device_provisioned") != 0;
    }

    @Override
    public boolean isAcceptableToTurnOff() {
        return GestureSettings.getSettingInt("device_provisioned") != 0;
    }

    @Override
    public void onDeactivate() {
        // no op
    }

    @Override
    public void stop() {
        // no op
    }
}
