package quickcapture2;

import discovery.FdnSessionTracker;

/**
 * The quick capture settings page's view of its host's feature discovery session, as
 * SwitchingProvider kind 18 wraps it. Nothing in the first commit asks that kind for it.
 */
public final class QuickCaptureViewModel {
    public final FdnSessionTracker fdnState;

    public QuickCaptureViewModel(FdnSessionTracker fdnState) {
        this.fdnState = fdnState;
    }
}
