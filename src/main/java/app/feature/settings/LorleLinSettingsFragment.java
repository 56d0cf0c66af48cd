/*
 * Settings page for the quick screenshot feature. It supplies the base fragment with its layout,
 * texts, icon and feature key, and with its tutorial and configuration activities. When F runs, it
 * pulls the feature manager and the analytics object from the application's component and stores
 * qs_screen_already_shown as true. The enabled state is read from the feature manager, and a
 * toggle updates the shown state and reports the new status to the analytics object.
 */
package app.feature.settings;

import android.os.Bundle;

import app.actions.support.AppContextHelper;
import app.actions.support.FeatureType;
import app.gesture.LorleLinFeatureManager;
import app.gesture.ScreenshotAnalytics;
import app.provider4.AppComponent;
import com.motorola.actions.R;
import com.motorola.actions.core.ActionsApplication;
import com.motorola.actions.ui.configuration.ConfigurationActivity;
import com.motorola.actions.ui.tutorial.lorleLin.LorleLinTutorialActivity;
import kotlin.Lazy;
import app.preferences.PreferenceStore;
import app.device.CliStateHelper;
import app.device.DeviceConfig;

public class LorleLinSettingsFragment extends BaseSettingsFragment {
    public LorleLinFeatureManager lorleLinState;
    public ScreenshotAnalytics featureController;

    /**
     * F must run before changeStatus or getEnabledStatus, because both fields stay null until it
     * assigns them.
     */
    @Override
    public final void F(Bundle bundle) {
        super.F(bundle);
        Lazy appLazy = ActionsApplication.appLazy;
        // The component comes from the application context cast to ActionsApplication; its two
        // providers supply the state source and the status-report target this page uses.
        AppComponent component = (AppComponent) ((ActionsApplication) AppContextHelper.getContext().getApplicationContext()).getComponent();
        this.lorleLinState = (LorleLinFeatureManager) component.lorleLinFeatureProvider.get();
        this.featureController = (ScreenshotAnalytics) component.screenshotAnalyticsProvider.get();
        PreferenceStore.putBoolean("qs_screen_already_shown", true);
    }

    @Override
    public final void changeStatus(boolean newStatus) {
        // true maps to ENABLED and false to DISABLED, and the same boolean then goes to
        // onStatusChanged.
        updateToggleState(newStatus ? ToggleState.ENABLED : ToggleState.DISABLED);
        this.featureController.onStatusChanged(j0(), newStatus);
    }

    @Override
    public final Class getConfigurationActivity() {
        return ConfigurationActivity.class;
    }

    @Override
    public final int getDetailTextId() {
        // Devices where CliStateHelper reports a lid get the lock-screen variant of the detail
        // text.
        return CliStateHelper.isLidPresent() ? R.string.quick_screenshot_setting_detail_lockscreen : R.string.quick_screenshot_setting_detail;
    }

    @Override
    public final ToggleState getEnabledStatus() {
        return this.lorleLinState.isEnabled() ? ToggleState.ENABLED : ToggleState.DISABLED;
    }

    @Override
    public final FeatureType getFeatureKey() {
        return FeatureType.QUICK_SCREENSHOT;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.settings_detail_fragment;
    }

    @Override
    public final int getTitleTextId() {
        return R.string.quick_screenshot_setting_title;
    }

    @Override
    public final int getSummaryTextId() {
        return R.string.quick_screenshot_setting_summary;
    }

    @Override
    public final int getIconResId() {
        // The icon resource is read from DeviceConfig.lorleLinIconRes rather than named directly.
        return DeviceConfig.lorleLinIconRes;
    }

    @Override
    public final Class getTutorialActivity() {
        return LorleLinTutorialActivity.class;
    }
}
