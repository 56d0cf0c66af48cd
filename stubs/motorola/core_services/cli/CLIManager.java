package motorola.core_services.cli;

import android.content.Context;

/**
 * Stand-in for the vendor's manager of the flip cover's external display (CLI), a device part that
 * these machines lack. By default it reports a phone without such a display: not supported, state
 * unknown. A test plays a flip phone by setting the device state, as its lid would report it.
 */
public final class CLIManager {
    private static CLIManager instance;
    /** The lid's device state; -1 while the phone has no cover display. */
    private static int deviceState = -1;

    private CLIManager() {
    }

    public static boolean isCLISupported() {
        return deviceState != -1;
    }

    /** The lid moved to the given state (-1: the phone has no cover display). */
    public static void setDeviceState(int state) {
        deviceState = state;
    }

    public static synchronized CLIManager getInstance(Context context) {
        if (instance == null) {
            instance = new CLIManager();
        }
        return instance;
    }

    public int getDeviceState() {
        return deviceState;
    }

    /** -1: no cover display. */
    public int getCliDisplayId() {
        return -1;
    }
}
