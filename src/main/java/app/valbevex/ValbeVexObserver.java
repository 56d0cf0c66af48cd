/*
 * Observes a Boolean value and drives the information activity. Action 0 runs the
 * onboarding-dismiss runnable. Action 1 prepares to finish and then finishes the activity. Any
 * other action prepares to finish and then finishes and removes the task. A false value does
 * nothing in any branch.
 */
package app.valbevex;

import androidx.lifecycle.Observer;

import com.motorola.actions.ui.tutorial.valbevex.welcome.ValbeVexInformationActivity;

public final class ValbeVexObserver implements Observer {
    public final int action;
    public final ValbeVexInformationActivity activity;

    public ValbeVexObserver(ValbeVexInformationActivity informationActivity, int action) {
        this.action = action;
        this.activity = informationActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        ValbeVexInformationActivity informationActivity = this.activity;
        int action = this.action;
        // The observed value must be a Boolean, because it is cast here and unboxed in each branch
        // test.
        Boolean bool = (Boolean) obj;
        switch (action) {
            case 0:
                if (bool) {
                    informationActivity.onBoardingDismissRunnable.run();
                }
                return;
            case 1:
                if (bool) {
                    // In both finishing branches, prepareToFinish runs before the activity is
                    // finished.
                    informationActivity.prepareToFinish();
                    informationActivity.finish();
                }
                return;
            default:
                if (bool) {
                    informationActivity.prepareToFinish();
                    informationActivity.finishAndRemoveTask();
                }
                return;
        }
    }
}
