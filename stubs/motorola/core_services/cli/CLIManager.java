package motorola.core_services.cli;

import android.content.Context;

/**
 * Stand-in for the vendor's manager of the flip cover's external display (CLI), a device part that
 * these machines lack. It reports a phone without such a display: not supported, state unknown.
 */
public final class CLIManager {
    private static CLIManager instance;

    private CLIManager() {
    }

    public static boolean isCLISupported() {
        return false;
    }

    public static synchronized CLIManager getInstance(Context context) {
        if (instance == null) {
            instance = new CLIManager();
        }
        return instance;
    }

    /** -1: no device state, as a phone without the cover display has none. */
    public int getDeviceState() {
        return -1;
    }

    /** -1: no cover display. */
    public int getCliDisplayId() {
        return -1;
    }
}
