/*
 * Zero-argument action for the split-screen tutorial activity. Mode 0 closes the activity if one
 * was given, and any other mode returns the activity's SplitScreenTutorialViewModel.
 */
package splitscreen.tutorial;

import com.motorola.actions.ui.tutorialv4.splitscreen.SplitScreenTutorialV4Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SplitScreenActions implements Function0 {
    public final int mode;
    public final SplitScreenTutorialV4Activity activity;

    public SplitScreenActions(SplitScreenTutorialV4Activity splitScreenTutorialV4Activity, int i) {
        this.mode = i;
        this.activity = splitScreenTutorialV4Activity;
    }

    @Override
    public final Object invoke() {
        SplitScreenTutorialV4Activity splitScreenTutorialV4Activity = this.activity;
        switch (this.mode) {
            case 0:
                // A null activity is allowed here, and Unit is returned either way.
                if (splitScreenTutorialV4Activity != null) {
                    splitScreenTutorialV4Activity.finish();
                }
                return Unit.INSTANCE;
            default:
                int defaultValue = SplitScreenTutorialV4Activity.DEFAULT_VALUE;
                // ViewModelProvider returns the activity's existing view model if there is one,
                // otherwise it creates one.
                return new androidx.lifecycle.ViewModelProvider(splitScreenTutorialV4Activity).get(SplitScreenTutorialViewModel.class);
        }
    }
}
