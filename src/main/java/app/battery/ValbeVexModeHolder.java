/*
 * Holds a single public, mutable reference to a ValbeVexController.
 */
package app.battery;

import core.hibernation.ValbeVexController;

public final class ValbeVexModeHolder {
    public ValbeVexController controller;
}
