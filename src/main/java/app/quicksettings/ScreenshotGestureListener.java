/*
 * On each gesture state change, bumps a counter in the "actions_qs" datastore. A true state
 * increments "n_qs" and sends the three-finger screenshot broadcast, while false increments
 * "n_combo".
 */
package app.quicksettings;

import app.device.DeviceUtils;
import app.gesture.OnStateChangeListener;
import app.settings3.BaseFeature;
import app.settings3.Prefs;

public final class ScreenshotGestureListener implements OnStateChangeListener {

  @Override
  public final void onStateChanged(boolean threeFingerPressed) {
    if (threeFingerPressed) {
      BaseFeature service = ServiceLocator.getService();
      if (service != null) {
        // Locking the service serializes these counter updates with any other code synchronizing
        // on the same object.
        synchronized (service) {
          Prefs settings = service.datastores.get("actions_qs");
          if (settings != null) {
            settings.increment("n_qs");
          }
        }
      }
      // Sent even when the service or its datastore is missing, so only the count depends on them.
      DeviceUtils.sendGestureBroadcast("three_finger_screenshot");
    } else {
      BaseFeature service = ServiceLocator.getService();
      if (service != null) {
        synchronized (service) {
          Prefs settings = service.datastores.get("actions_qs");
          if (settings != null) {
            settings.increment("n_combo");
          }
        }
      }
    }
  }

}
