package app.tasks;

import app.battery2.PowerState;

/**
 * Event that is dispatched to PowerState.onUninitialized.
 */
public final class UninitializedStateEvent {

    public final void accept(PowerState powerState) {
        // This routes the event back to the PowerState handler for the uninitialized state.
        powerState.onUninitialized(this);
    }
}
