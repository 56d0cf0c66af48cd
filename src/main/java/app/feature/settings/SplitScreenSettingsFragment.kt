package app.feature.settings

import android.app.AlertDialog as BasicAlertDialog
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.motorola.actions.core.ActionsApplication

/**
 * The split screen settings page's dialogs: a negative button or a cancel turns split screen off
 * (DialogClickListener mode 2, DialogCancelListener), a click on the custom dialog's buttons sets
 * it to the answer and dismisses both dialogs (ClickListener kind 25, handed in by DialogFactory
 * mode 1, which reads this class as app.permission.PermissionPromptFragment).
 */
open class SplitScreenSettingsFragment : Fragment() {
    /** The dialog that a cancel dismisses. */
    @JvmField
    var dialog: AlertDialog? = null

    /** The dialog built on the themed platform builder (DialogFactory mode 0). */
    @JvmField
    var basicDialog: BasicAlertDialog? = null

    val alertDialog: AlertDialog?
        get() = dialog

    fun getActivityOrNull(): FragmentActivity? = activity

    fun hostActivity(): FragmentActivity? = activity

    fun onDialogResult(enabled: Boolean) = updateSettings(enabled)

    /** Writes split screen on or off, from the settings ("s") source. */
    fun updateSettings(enabled: Boolean) {
        ActionsApplication.getComponentHolder().splitScreenToggleHandlerProvider.get().setEnabled("s", enabled)
    }
}
