/*
 * Relays two sensor streams into WelvaRelIntroFragment's flat-up and flat-down flags, then
 * refreshes its text after each relevant event. Mode 0 handles sensor type 65537 and writes
 * flatUpDetected. Any other mode handles type 65538 and writes flatDownDetected.
 */
package app.welvarel;

import android.hardware.SensorEvent;

import app.device.NoOpSensorListener;

public final class FlatPositionSensorListener extends NoOpSensorListener {
    public final int mode;
    public final WelvaRelIntroFragment owner;
    public FlatPositionSensorListener(WelvaRelIntroFragment fragment, int supportUnsupported) {
        super();
        this.mode = supportUnsupported;
        this.owner = fragment;
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        switch (this.mode) {
            case 0:
                // The log line comes before the type check, so an event from any sensor is logged
                // even when it is then ignored.
                WelvaRelIntroFragment.log.debug("SensorChange - FlatUp - ".concat(sensorEvent.values[0] == 1.0f ? "Activated" : "Deactivated"));
                if (sensorEvent.sensor.getType() == 65537) {
                    float value = sensorEvent.values[0];
                    WelvaRelIntroFragment fragment = this.owner;
                    // Only exactly 0.0 clears the flag; any other reading, such as 0.5, sets it.
                    if (value == 0.0f) {
                        fragment.flatUpDetected = false;
                    } else {
                        fragment.flatUpDetected = true;
                    }
                    WelvaRelIntroFragment.refreshStatusText(fragment);
                    return;
                }
                return;
            default:
                // Follows the same pattern as mode 0 for the flat-down sensor; an event of the
                // wrong type returns without touching either flag.
                WelvaRelIntroFragment.log.debug("SensorChange - FlatDown - ".concat(sensorEvent.values[0] == 1.0f ? "Activated" : "Deactivated"));
                if (sensorEvent.sensor.getType() == 65538) {
                    float value = sensorEvent.values[0];
                    WelvaRelIntroFragment fragment = this.owner;
                    if (value == 0.0f) {
                        fragment.flatDownDetected = false;
                    } else {
                        fragment.flatDownDetected = true;
                    }
                    WelvaRelIntroFragment.refreshStatusText(fragment);
                    return;
                }
                return;
        }
    }
}
