/*
 * A Runnable that, when run, asks the hosting WelvaRelTutorialActivity to show a result screen.
 * Mode 0 shows the no-swipe failure through showResult(false, true). Every other mode shows
 * success through showResult(true, true).
 */
package app.welvarel;

import androidx.fragment.app.FragmentActivity;

import com.motorola.actions.ui.tutorial.lts.WelvaRelTutorialActivity;

public final class TutorialTimeoutTask implements Runnable {
    public final int mode;
    public final WelvaRelIntroFragment owner;
    /**
     * The mode is fixed at construction, so a given instance shows the same outcome every time it
     * runs.
     */
    public TutorialTimeoutTask(WelvaRelIntroFragment fragment, int supportType) {
        this.mode = supportType;
        this.owner = fragment;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                WelvaRelLogHolder.log.debug("TutorialEvent - Timeout - Showing failure fragment for not swiping.");
                // getActivity() is read when the task runs, not when it is built, so a fragment
                // that has been detached by then yields null here.
                FragmentActivity context = this.owner.getActivity();
                // If getActivity() is null or a different activity type, the transition is skipped and only
                // the log line remains.
                WelvaRelTutorialActivity activity = context instanceof WelvaRelTutorialActivity ? (WelvaRelTutorialActivity) context : null;

                if (activity != null) {
                    WelvaRelTutorialActivity.LOG4.debug("FragmentTransition - ShowFailureNoSwipe - Initiated");
                    activity.showResult(false, true);
                }
                return;
            }
            default: {
                // Reached for any mode other than 0, including negative values.
                WelvaRelLogHolder.log.debug("TutorialEvent - Success - Showing success fragment after valid interaction.");
                FragmentActivity context = this.owner.getActivity();
                WelvaRelTutorialActivity activity = context instanceof WelvaRelTutorialActivity ? (WelvaRelTutorialActivity) context : null;

                if (activity != null) {
                    WelvaRelTutorialActivity.LOG4.debug("FragmentTransition - ShowSuccess - Initiated");
                    activity.showResult(true, true);
                }
                return;
            }
        }
    }
}
