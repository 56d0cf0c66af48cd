/*
 * One-shot app-op watcher for DeviceState. When the change concerns this app's package and the
 * overlay permission check passes, it sets the "d" flag in the attentive settings and navigates to
 * the attentive display feature. It then stops watching whatever the change was.
 */
package app.feature.settings;

import android.app.AppOpsManager;

import app.actions.support.AppContextHelper;
import app.actions.support.FeatureType;
import app.device.ActivityNavigator;
import app.screentimeout.PermissionChecks;

import com.motorola.actions.core.ActionsApplication;

import kotlin.Lazy;

public final class AppOpsChangeListener implements AppOpsManager.OnOpChangedListener {

  public final DeviceState owner;

  public AppOpsChangeListener(DeviceState owner) {
    this.owner = owner;
  }

  @Override
  public final void onOpChanged(String op, String packageName) {
    DeviceState.log.debug("onOpChanged() - op: " + op + ", packageName: " + packageName);

    Lazy appComponent = ActionsApplication.componentFactory;
    // equals returns false for a null packageName, so such callbacks only unregister.
    boolean ownPackage = AppContextHelper.getAppContext().getPackageName().equals(packageName);
    if (ownPackage && PermissionChecks.canDrawAttentiveOverlay()) {
      owner.attentiveSettings.set("d", true);

      ActivityNavigator.navigateTo(FeatureType.ATTENTIVE_DISPLAY.ordinal());
    }

    AppOpsManager appOpsManager = owner.appOpsManager;
    if (appOpsManager != null) {
      // Runs for every callback, so only the first change, for any package, is ever handled.
      appOpsManager.stopWatchingMode(this);
    }

  }
}
