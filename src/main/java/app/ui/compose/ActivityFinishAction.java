/*
 * Callback that finishes a host activity when invoked and returns kotlin.Unit.
 */
package app.ui.compose;

import android.app.Activity;

import app.ui2.BaseActionsActivity;

public final class ActivityFinishAction implements kotlin.jvm.functions.Function0 {

    public final int selector;

    public final BaseActionsActivity host;

    public ActivityFinishAction(BaseActionsActivity host, int selector) {
        this.selector = selector;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        // Both branches do the same thing, so selector does not change the result. A null host is
        // skipped, and Unit is returned either way.
        switch (selector) {
            case 0:
                Activity activity = this.host;
                if (activity != null) {
                    activity.finish();
                }
                return kotlin.Unit.INSTANCE;
            default:
                Activity activity2 = this.host;
                if (activity2 != null) {
                    activity2.finish();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
