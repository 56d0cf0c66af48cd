/*
 * Routes one Android sensor's events into the LiftStateMachine and the SensorTracker of its
 * WelvaRelController. Each listener is fixed to one kind: 0 for the flat-down sensor, 1 for
 * flat-up, and any other value for the accelerometer. An event from a sensor of another type is
 * ignored. A flat sensor's change feeds one machine and, when the sensor reports flat, forces the
 * other machine out of quiet state. Accelerometer samples count only while neither flat flag is
 * set, and they feed both machines a motion event.
 */
package app.valvitia;

import android.hardware.SensorEvent;

import app.device.NoOpSensorListener;

public final class SensorListener extends NoOpSensorListener {

    /**
     * Selects the branch in onSensorChanged; WelvaRelController sets it to 0, 1 or 2.
     */
    public final int sensorKind;

    /**
     * Shared by all three listeners, whose callbacks read and write its flat flags and lastY.
     */
    public final WelvaRelController owner;


    public SensorListener(WelvaRelController controller, int sensorKind) {
        super();
        this.sensorKind = sensorKind;
        this.owner = controller;
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        int sensorKind = this.sensorKind;

        {

            // Each branch checks this against its expected type, so a listener attached to the
            // wrong sensor does nothing.
            int type = event.sensor.getType();

            WelvaRelController target = this.owner;

            switch (sensorKind) {
                case 0: // FLAT_DOWN

                    if (type == WelvaRelController.FLAT_DOWN_TYPE_CONSTANT) { // 65538

                        WelvaRelController.log.debug("Sensor " + WelvaRelController.FLAT_DOWN + " event received: " + event.values[WelvaRelController.FIRST]);

                        // Exact comparison with 0.0: zero clears flatDown, and any other value,
                        // such as 1.0, sets it.
                        if (event.values[WelvaRelController.FIRST] == 0.0F) {
                            LiftStateMachine tt = target.stateMachine;
                            Boolean newStatus0 = Boolean.FALSE;

                            // Flat-down feeds only the LiftStateMachine, as event type 1.
                            tt.fireEvent(1, false);
                            target.flatDown = newStatus0;
                        } else {
                            LiftStateMachine tt = target.stateMachine;

                            tt.fireEvent(1, true);
                            SensorTracker st = target.sensorTracker;

                            // Holding the tracker's monitor keeps this check and reset of active
                            // atomic with respect to other code synchronized on the tracker.
                            synchronized (st) {
                                // Forces the tracker out of quiet state once flat-down is
                                // reported; nothing happens if it was not active or has no
                                // listener.
                                if (st.active) {
                                    QuietModeListener quietModeListener = st.listener;

                                    if (quietModeListener != null) {
                                        quietModeListener.onLeave();
                                        st.active = false;
                                        SensorTracker.log.debug("RestoreVolume - Action - Volume restored, exiting LTS state");
                                    }
                                }
                            }

                            Boolean newStatus1 = Boolean.TRUE;

                            // flatDown is updated after the events, so the accelerometer branch
                            // starts skipping samples only from its next callback.
                            target.flatDown = newStatus1;
                        }

                        return;
                    }
                    break;

                case 1: // FLAT_UP

                    if (type == WelvaRelController.FLAT_UP_TYPE_CONSTANT) { // 65537

                        WelvaRelController.log.debug("Sensor " + WelvaRelController.FLAT_UP + " event received: " + event.values[WelvaRelController.FIRST]);

                        float val = event.values[WelvaRelController.FIRST];

                        if (val == 0.0F) {
                            SensorTracker st = target.sensorTracker;
                            Boolean newStatus0 = Boolean.FALSE;

                            // Flat-up mirrors flat-down with the roles swapped: it feeds the
                            // SensorTracker as event type 1.
                            st.fireEvent(1, false);
                            target.flatUp = newStatus0;
                        } else {
                            SensorTracker st = target.sensorTracker;

                            st.fireEvent(1, true);
                            LiftStateMachine tt = target.stateMachine;

                            // Forces the LiftStateMachine out while holding its monitor, the same
                            // lock its synchronized fireEvent holds.
                            synchronized (tt) {
                                if (tt.active) {
                                    QuietModeListener quietModeListener = tt.listener;

                                    if (quietModeListener != null) {
                                        quietModeListener.onLeave();
                                        tt.active = false;
                                        LiftStateMachine.log.debug("RestoreVolume - Action - Volume restored");
                                    }
                                }
                            }

                            Boolean newStatus1 = Boolean.TRUE;

                            target.flatUp = newStatus1;
                        }

                        return;
                    }
                    break;

                default: // ACCELEROMETER (TYPE_ACCELEROMETER=1)

                    if (type == WelvaRelController.TYPE_ACCELEROMETER) { // 1

                        // Only values[1] of the accelerometer reading is used.
                        float y = event.values[WelvaRelController.SECOND];
                        WelvaRelController tt = target;
                        boolean flatDown = tt.flatDown;

                        // Motion is judged only while neither flat sensor reports flat, but lastY
                        // is still updated below.
                        if (!flatDown) {
                            boolean flatUp = tt.flatUp;

                            if (!flatUp) {
                                float lastY = tt.lastY;

                                // threshold 0.4
                                if (y > 0.0F && y > lastY + WelvaRelController.CONSTANT_THRESHOLD) {
                                    SensorTracker st = tt.sensorTracker;
                                    LiftStateMachine lt = tt.stateMachine;

                                    // Both machines receive event type 2, the tracker first.
                                    st.fireEvent(WelvaRelController.MOTION_KIND_CONSTANT, false);
                                    lt.fireEvent(WelvaRelController.MOTION_EVENT_CONSTANT, false);
                                } else if (y > 0.0F && y < lastY - WelvaRelController.CONSTANT_THRESHOLD) {
                                    SensorTracker st = tt.sensorTracker;
                                    LiftStateMachine lt = tt.stateMachine;

                                    st.fireEvent(WelvaRelController.MOTION_KIND_CONSTANT, true);
                                    lt.fireEvent(WelvaRelController.MOTION_EVENT_CONSTANT, true);
                                }
                            }
                        }

                        // Stored on every accelerometer sample, flat or not, so the next
                        // comparison is always against the immediately preceding reading.
                        tt.lastY = y;
                        break;
                    }

                    break;
            }
        }
    }
}
