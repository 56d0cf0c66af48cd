/*
 * Runs the MiteTia switch. getStatus and setEnabled both check the device policy first, and
 * enabling may be routed through a dialog instead of writing the setting. setEnabled records in
 * dialogState which dialog it asked for and then sends SHOW_DIALOG. createDialog later reads
 * dialogState to pick the policy notice, the look-and-talk layout or a plain setup alert. The
 * dialog buttons finish the change through DialogChoiceListener, which writes via this handler's
 * miteTiaSettingsUpdater, so that field has to stay reachable from outside the class. Events reach
 * the UI only while a handler is attached.
 */
package app.di2

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import app.actions.support.AppContextHelper
import androidx.appcompat.app.AlertDialog as AlertDialogBase
import androidx.viewbinding.ViewBindings
import callback.ValueCallback
import app.device.Logger2 as Logger
import app.device.SystemUtils2
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.dialogbutton.DialogButtonListener
import app.feature2.FeatureDialogEvent
import app.feature2.FeatureStatus
import app.feature2.FeatureToggleEvent
import app.features.FeatureKey
import handlers.DialogProvider
import handlers.PermissionHandler as PermissionDeniedListener
import handlers.HandlerEventListener as SettingsCallbackHandler
import handlers.FeatureHandler as SettingsHandler
import app.devicestate.DeviceStateUtil
import app.ui.DialogClickListener
import com.google.android.material.button.MaterialButton
import com.motorola.actions.R
import mitetia.MiteTiaFeature
import mitetia.MiteTiaSetting

class MiteTiaSettingsHandler(val miteTiaSettingsUpdater: MiteTiaSetting, private val miteTiaFeatureManager: MiteTiaFeature) : SettingsHandler, DialogProvider, PermissionDeniedListener {

    companion object {
        /**
         * Shared by all instances and tagged with the lift-to-unlock feature key's log name.
         */
        val logger = Logger(
            MiteTiaSettingsHandler::class.java,
            FeatureKey.LIFT_TO_UNLOCK.logName)
    }

    var handler: SettingsCallbackHandler? = null

    // 1 = face dialog requested, 2 = disabled by policy
    var dialogState = 0

    override fun setCallbackHandler(callbackHandler: SettingsCallbackHandler) {
        handler = callbackHandler
        logger.debug("Initialization - Handler initialized")
    }

    override fun getStatus(): FeatureStatus {
        val status = when {
            // Policy wins over the stored value: a policy-disabled device shows GREYED_OUT even if
            // the feature is on.
            DeviceStateUtil.isDisabledByPolicy() -> FeatureStatus.GREYED_OUT
            miteTiaFeatureManager.isEnabled() -> FeatureStatus.ENABLED
            else -> FeatureStatus.DISABLED
        }
        logger.debug("StatusCheck - MiteTia - Initial status: $status")
        return status
    }

    override fun setEnabled(enabled: Boolean) {
        // Checked before the requested value, so even turning the switch off under policy shows
        // the policy dialog instead of writing.
        if (DeviceStateUtil.isDisabledByPolicy()) {
            logger.debug("SwitchAction - DisableDialog -Disabled by policy")
            dialogState = 2
            handler?.updateState(FeatureDialogEvent.SHOW_DIALOG)
        } else if (enabled && !DeviceStateUtil.isFaceDialogSuppressed()) {
            logger.debug("SwitchAction - show face dialog")
            dialogState = 1
            handler?.updateState(FeatureDialogEvent.SHOW_DIALOG)
        } else {
            // The write needs the handler's setting key, so with no handler nothing changes.
            handler?.apply {
                miteTiaSettingsUpdater.setEnabled(this.settingKey, enabled)
                updateState(FeatureToggleEvent(enabled))
            }
        }
    }

    override fun onDestroy() {
        handler = null
        logger.debug("Lifecycle - Handler destroyed")
    }

    override fun onPermissionDenied(activity: Activity) {
        // Acts only on unsupported devices; on supported ones a denial changes nothing here.
        if (!DeviceStateUtil.isSupported()) {
            handler?.updateState(FeatureToggleEvent(false))
            Toast.makeText(
                AppContextHelper.getAppContext(),
                R.string.text_NO_CAMERA_PERMISSION,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Chooses by dialogState, which only setEnabled changes. State 2 gives the policy notice; any
     * other value gives the face setup dialog, whose form depends on SystemUtils2.isVersion5().
     */
    override fun createDialog(
        confirmCallback: ValueCallback<Any>,
        cancelCallback: ValueCallback<Any>,
        context: Context
    ): AlertDialogBase {
        if (dialogState == 2) {
            with(MaterialAlertDialogBuilder(context, R.style.ThemeOverlay_Material3_Dialog_Alert)) {
                setMessage(R.string.text_disabled_by_policy)
                setCancelable(false)
                // The owner-first constructor picks the mode that disables the setting and reports
                // FeatureToggleEvent(false) when OK is pressed.
                setPositiveButton(R.string.text_ok, DialogChoiceListener(this@MiteTiaSettingsHandler, confirmCallback))
                return create()
            }
        }

        if (SystemUtils2.isVersion5()) {
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_look_and_talk, null, false)
            // the id of the view being looked up, reported if it is missing
            var missingId = R.id.button_cancel
            // missingId is moved to each id before it is looked up, so the thrown message names
            // the first absent view. If only enroll_button is missing, it is the one reported.
            val cancelButton = ViewBindings.findChildViewById<View>(view, R.id.button_cancel) as MaterialButton?
            if (cancelButton != null) {
                missingId = R.id.description
                if (ViewBindings.findChildViewById<View>(view, R.id.description) as TextView? != null) {
                    // This cast fails with ClassCastException if the layout root is not a
                    // ConstraintLayout.
                    val layout = view as ConstraintLayout
                    missingId = R.id.enroll_button
                    val confirmButton = ViewBindings.findChildViewById<View>(view, R.id.enroll_button) as MaterialButton?
                    if (confirmButton != null) {
                        missingId = R.id.scroll_view
                        if (ViewBindings.findChildViewById<View>(view, R.id.scroll_view) as ScrollView? != null) {
                            missingId = R.id.title
                            if (ViewBindings.findChildViewById<View>(view, R.id.title) as TextView? != null) {
                                val builder = AlertDialogBase.Builder(context)
                                builder.setView(layout)
                                val dialog = builder.create()
                                // The enroll button goes to ConfirmClickListener with this handler
                                // and the dialog, while cancel uses DialogButtonListener.
                                confirmButton.setOnClickListener(ConfirmClickListener(confirmCallback, this, dialog))
                                cancelButton.setOnClickListener(DialogButtonListener(cancelCallback, dialog, 2))
                                return dialog.apply {
                                    // Back presses and outside touches are ignored, the
                                    // transparent background leaves only the layout visible, and
                                    // the width comes from dialog_width_revamp.
                                    setCancelable(false)
                                    setCanceledOnTouchOutside(false)
                                    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                    window?.setLayout(context.resources.getDimensionPixelSize(R.dimen.dialog_width_revamp), WindowManager.LayoutParams.WRAP_CONTENT)
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a required view was not found.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        else
            return with(MaterialAlertDialogBuilder(context, R.style.ThemeOverlay_Material3_Dialog_Alert)) {
                setTitle(context.resources.getString(R.string.prefs_mitetia_title))
                setCancelable(false)
                // The callback-first constructor picks the mode that sends
                // FeatureDialogEvent.CONFIRM and then enables the setting when Setup is pressed.
                setNeutralButton( context.resources.getString(R.string.text_setup), DialogChoiceListener(confirmCallback, this@MiteTiaSettingsHandler))
                setNegativeButton(context.resources.getString(android.R.string.cancel), DialogClickListener(4, cancelCallback))

                return create()
            }

    }

}
