/*
 * Watches a secure setting flag and, when it reads 1, sets the FLIP_TO_DND trigger state to 0
 * through FeatureManager. FlipToDndAction registers and removes this observer while its discovery
 * is pending.
 */
package flip

import android.database.ContentObserver
import android.os.Handler
import app.device.Logger2
import com.motorola.android.provider.MotorolaSettings
import app.actions.support.AppContextHelper as ResolverHolder
import app.features.FeatureKey
import app.features.FeatureManager

class DndSettingsObserver(handler: Handler) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean) {
        // The flag is read fresh on every change. A missing setting counts as 0, so the trigger
        // state is left alone.
        val dndTurnedOff = MotorolaSettings.Secure.getInt(
            ResolverHolder.getInstance().contentResolver,
            "ftm_fdn_dnd_turned_off",
            0
        )
        LOG.debug("Received change on DND turned off = $dndTurnedOff")
        if (dndTurnedOff == 1) {
            FeatureManager.getInstance().setTriggerState(FeatureKey.FLIP_TO_DND, 0)
        }
    }
    companion object {
        val LOG = Logger2(DndSettingsObserver::class.java, FeatureKey.FLIP_TO_DND.logTag)
    }
}
