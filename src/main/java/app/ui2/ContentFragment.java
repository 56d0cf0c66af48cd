/*
 * Base fragment exposing the host activity's FdnSessionTracker. It returns null while detached,
 * and throws ClassCastException if the host is not a BaseActionsActivity.
 */
package app.ui2;

import androidx.fragment.app.Fragment;

import discovery.FdnSessionTracker;

public class ContentFragment extends Fragment {
    public final FdnSessionTracker getViewModel() {
        BaseActionsActivity activity = (BaseActionsActivity) getActivity();
        if (activity == null) {
            return null;
        }
        return activity.fdnState;
    }
}
