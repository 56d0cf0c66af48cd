/*
 * QuickCaptureFragment subclass that gives the base class a fixed resource id and its own logger,
 * created with an empty tag.
 */
package app.settings.ui;

import app.device.Logger2;

import quickcapture2.QuickCaptureFragment;

public final class SettingsFragment extends QuickCaptureFragment {

    public final Logger2 logger3 = new Logger2(SettingsFragment.class, "");

    // Layout resource of this screen.
    @Override
    public final int onFinishClicked() {
        return 2131558558;
    }

    @Override
    public final Logger2 getLogger() {
        return logger3;
    }
}
