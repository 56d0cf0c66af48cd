package app.ui2;

import L1.q_2;

import discovery.FdnSessionTracker;

public class ContentFragment extends q_2 {
    /**
     * Returns null when r() gives no activity. A host that is not a BaseActionsActivity makes the
     * cast throw.
     */
    public final FdnSessionTracker getViewModel() {
        BaseActionsActivity activity = (BaseActionsActivity) r();
        if (activity == null) {
            return null;
        }
        return activity.fdnState;
    }
}
