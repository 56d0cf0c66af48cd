/*
 * Tutorial page fragment for the quick-screenshot feature. When its view is built, it fetches a
 * feature manager and an analytics logger from the application's dependency component, sets label
 * and subtitle text, and sets the step state from whether the feature is already enabled. The tap
 * handlers then record toggles through the analytics object, and onTapOn skips that log when the
 * page is already loaded.
 */
package app.binding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.actions.support.AppContextHelper;
import app.actions.support.FeatureType;
import app.device.DeviceProperties;
import app.gesture.LorleLinFeatureManager;
import app.gesture.ScreenshotAnalytics;
import app.provider4.AppComponent;
import app.tutorial.pages.IconFragment;

import com.motorola.actions.core.ActionsApplication;

public class LorleLinFragment extends IconFragment {

  public LorleLinFeatureManager settings;
  public ScreenshotAnalytics analytics;

  @Override
  public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
    View view = super.onCreateView(layoutinflater, viewgroup, bundle);
    ActionsApplication application = AppContextHelper.getActionsApplication();
    AppComponent component = (AppComponent) ((ActionsApplication) application.getApplicationContext()).getComponent();
    settings = component.lorleLinFeatureManager.get();
    analytics = component.screenshotAnalytics.get();
    setLabel(2131952402);
    setSubtitle(2131952401);
    boolean flag = settings.isEnabled();
    // Step state is 2 when the feature is on and 3 when it is off; loaded takes the same flag, so
    // a later onTapOn on an already-enabled feature logs nothing before delegating.
    setStepState(((flag) ? 2 : 3));
    loaded = flag;
    return view;
  }

  @Override
  public final FeatureType getFeatureType() {
    return FeatureType.QUICK_SCREENSHOT;
  }

  @Override
  public final int getIconResId() {
    // The icon resource depends on the device brand flag.
    return DeviceProperties.isAlternateBrand() ? 2131231423 : 2131231422;
  }

  @Override
  public final void onTapOff(View view) {
    analytics.logToggle("t", false);
    onLoaded();
  }

  @Override
  public final void onTapOn(View view) {
    if (!loaded) {
      analytics.logToggle("t", true);
    }
    super.onTapOn(view);
  }
}
