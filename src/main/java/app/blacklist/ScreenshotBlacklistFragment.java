/*
 * Concrete blacklist screen backed by BlacklistStore. Filtering follows the feature manager from
 * the app's component. Each save also sets "qs_blacklist_modified", which stops loadBlacklist from
 * merging in the defaults again.
 */
package app.blacklist;

import app.actions.support.AppContextHelper;
import app.gesture.LorleLinFeatureManager;
import app.preferences.PreferenceStore;
import app.provider4.AppComponent;

import com.motorola.actions.core.ActionsApplication;

import java.util.HashSet;
import java.util.Set;

public class ScreenshotBlacklistFragment extends AppSelectionFragment {
    public final LorleLinFeatureManager screenshotPolicy;

    @Override
    public final HashSet getBlacklistedApps() {
        return BlacklistStore.loadBlacklist();
    }

    @Override
    public final boolean isFilterEnabled() {
        return this.screenshotPolicy.isEnabled();
    }

    @Override
    public final void saveBlacklist(Set set) {
        // A new HashSet is handed to the store, not the fragment's live selectedPackages set.
        BlacklistStore.saveBlacklist(new HashSet(set));
        PreferenceStore.putBoolean("qs_blacklist_modified", true);
    }

    public ScreenshotBlacklistFragment() {
        // The feature manager is fetched once per fragment from the application component's
        // provider.
        this.screenshotPolicy = ((AppComponent) ((ActionsApplication) AppContextHelper.getActionsApplication().getApplicationContext()).getComponent()).lorleLinFeatureManagerProvider.get();
    }
}
