/*
 * Silences the phone ringer the first time an approach gesture is reported. The silenced flag
 * latches on the first call, and nothing shown here resets it. Later gestures do nothing. The flag
 * is set before the service lookup, so a missing TelecomManager still uses up that single attempt.
 */
package app.features.approachtosilence;

import android.content.Context;
import android.telecom.TelecomManager;

import app.approach2.GestureListener;

public final class SilenceRingerAction implements GestureListener {
    public boolean silenced;
    public final Context context;

    public SilenceRingerAction(Context context) {
        this.context = context;
    }

    @Override // app.approach2.GestureListener
    public final void onApproach() {
        TelecomManager telecomManager = null;
        if (!this.silenced) {
            this.silenced = true;
            Context context = this.context;
            // "telecom" is the name that Context.TELECOM_SERVICE stands for. The instanceof test
            // also covers a null result.
            Object systemService = context.getSystemService("telecom");
            if (systemService instanceof TelecomManager) {
                telecomManager = (TelecomManager) systemService;
            }
            SilenceRingerLogger.log.debug("ATS gesture detected Silencing ringer volume");
            if (telecomManager != null) {
                telecomManager.silenceRinger();
            }
        }
    }
}
