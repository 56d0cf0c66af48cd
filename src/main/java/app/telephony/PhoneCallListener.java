/*
 * Reacts to call-state changes for the pickup-to-stop-ringing feature. Every change is logged with
 * its state number. When the state returns to idle, it resets the feature's state to 0 through
 * FeatureManager and unregisters the owner's lazily held listener. That ends the listening which
 * FdnListenerRegistration started.
 */
package app.telephony;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import app.device.Logger2;
import app.features.AnalyticsRecorder;
import app.features.FeatureKey;
import app.features.FeatureManager;
import app.valvitia.SharedHelpers;

public final class PhoneCallListener extends PhoneStateListener {
    public final PickupToStopRinging owner;

    public PhoneCallListener(PickupToStopRinging owner) {
        this.owner = owner;
    }

    @Override // android.telephony.PhoneStateListener
    public final void onCallStateChanged(int i, String str) {
        super.onCallStateChanged(i, str);
        Logger2 log = FdnLog.LOG;
        SharedHelpers.reportIntMessage("onCallStateChanged, callState = ", i, log);
        // Idle again: reset the feature state and stop listening.
        if (i == 0) {
            Logger2 analyticsLog = AnalyticsRecorder.LOG;
            FeatureManager.getInstance().setState(FeatureKey.PICKUP_TO_STOP_RINGING, 0);
            PickupToStopRinging owner = this.owner;
            TelephonyManager telephonyManager = owner.telephonyManager.getValue();
            if (telephonyManager != null) {
                // Passing 0, PhoneStateListener.LISTEN_NONE, stops all callbacks to that listener.
                // Without a TelephonyManager this step is skipped, but the unregister message is
                // still logged.
                telephonyManager.listen(owner.phoneCallListener.getValue(), 0);
            }
            log.debug("Unregistered telephonyListener for FDN");
        }
    }
}
