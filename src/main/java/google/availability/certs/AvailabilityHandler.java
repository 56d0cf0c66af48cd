/*
 * Handles message 1 by checking the Play services status against the required version. For status
 * codes 1, 2, 3 or 9 it posts an error notification with a resolution PendingIntent. Other status
 * codes are ignored, and any other message is logged as a warning.
 */
package google.availability.certs;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import handlers.BaseHandler;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AvailabilityHandler extends BaseHandler {
  public final AvailabilityChecker availability;
  public final Context appContext;

  public AvailabilityHandler(AvailabilityChecker availability, Context context) {
    // Uses the constructing thread's looper, and falls back to the main looper when that thread
    // has none.
    super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
    this.availability = availability;
    this.appContext = context.getApplicationContext();
  }

  @Override
  public final void handleMessage(Message msg) {
    if (msg.what != 1) {
      Log.w("GoogleApiAvailability", "Don't know how to handle this message: " + msg.what);
      return;
    }
    int status = this.availability.getErrorCode(appContext, PlayServicesConstants.requiredVersion);
    AtomicBoolean flag = AvailabilityFlags.flag;
    // Only these status codes lead to a notification
    if (status == 1 || status == 2 || status == 3 || status == 9) {
      Intent intent = this.availability.getErrorResolutionIntent(status, appContext, "n");
      // When no resolution intent exists, the notification gets a null PendingIntent.
      PendingIntent errorPendingIntent = intent == null ? null : PendingIntent.getActivity(appContext, 0, intent, 167772160);
      this.availability.showErrorNotification(appContext, status, errorPendingIntent);
    }
  }
}
