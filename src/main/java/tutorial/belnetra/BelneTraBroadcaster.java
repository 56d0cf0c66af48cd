/*
 * Sends in-app local broadcasts for a tutorial feature. One reports whether the app moved to the
 * foreground or the background; the other switches the tutorial torch and carries a flag for
 * whether the flashlight came from actions. Both intents are limited to the app's own package and
 * delivered through LocalBroadcastManager, so only receivers registered in this process see them.
 */
package tutorial.belnetra;

import app.actions.support.AppContextHelper;
import app.device.Logger2;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.features.FeatureKey;

public abstract class BelneTraBroadcaster {
  public static final long[] buzzPattern = new long[] {0, 200, 100, 400};
  public static final long[] chopPattern = new long[] {0, 300};
  public static final Logger2 logger =
      new Logger2(BelneTraBroadcaster.class, FeatureKey.FLASH_ON_CHOP.name);

  public static final void sendBelneTraForegroundBroadcast(boolean z) {
    Context applicationContext = AppContextHelper.getActionsApplication();
    Intent intent = new Intent();
    intent.setPackage(applicationContext.getPackageName());
    // True picks the foreground action and false the background one; this intent carries no
    // extras.
    intent.setAction(z ? "com.motorola.FLASH_ON_CHOP_TO_FOREGROUND" : "com.motorola.FLASH_ON_CHOP_TO_BACKGROUND");
    LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent);
  }

  public static final void sendTorchTutorialBroadcast(final boolean z, boolean z2) {
    Intent intent = new Intent();
    intent.setPackage(AppContextHelper.getActionsApplication().getPackageName());
    intent.setAction(z ? "com.motorola.ACTION_TUTORIAL_TORCH_ON" : "com.motorola.ACTION_TUTORIAL_TORCH_OFF");
    // z2 travels only as an extra while z alone picks the action string, so z true with z2 false
    // still sends the torch-on action.
    intent.putExtra("EXTRA_FLASHLIGHT_FROM_ACTIONS", z2);
    LocalBroadcastManager.getInstance(AppContextHelper.getActionsApplication()).sendBroadcast(intent);
  }
}
