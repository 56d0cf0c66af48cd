/*
 * Runnable that drives a ToggleController: kind 0 activates it only when it is both ready and
 * enabled, and any other kind stops it.
 */
package app.actions.support;

public final class ControllerRunnable implements Runnable {
    public final ToggleController controller;
    public final int kind;

    public ControllerRunnable(ToggleController toggleController, int kind) {
        this.kind = kind;
        this.controller = toggleController;
    }

    @Override
    public final void run() {
        // Every kind other than 0 reaches default, so kinds 1 and 7 both stop the controller.
        switch (this.kind) {
            case 0:
                if (this.controller.isReady() && this.controller.isEnabled()) {
                    this.controller.activate();
                }
                break;
            default:
                this.controller.stop();
                break;
        }
    }
}
