/*
 * Handles a face-based feature switch. Enabling is allowed only when the face manager reports
 * enrolled templates; otherwise the switch asks for a dialog, which createDialog builds from a
 * layout. A denied camera permission turns the switch off with a toast on unsupported devices. On
 * supported devices it sets checkPending instead, so the next getStatus call re-checks enrollment
 * and enables the feature if a face is now enrolled. Settings are written and events are sent only
 * through the handler given to setCallbackHandler. Calls made before it is attached, or after
 * onDestroy, therefore change nothing.
 */
package app.di2

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import app.actions.support.AppContextHelper
import androidx.appcompat.app.AlertDialog as AlertDialogBase
import androidx.viewbinding.ViewBindings
import callback.ValueCallback
import app.dialogbutton.DialogButtonListener
import face.FaceManagerHolder as FaceManagerSdk
import app.context.LoggerHolder
import app.feature2.FeatureDialogEvent
import app.feature2.FeatureStatus
import app.feature2.FeatureToggleEvent
import logging.LogFormatter
import handlers.DialogProvider
import handlers.PermissionHandler as PermissionDeniedListener
import handlers.HandlerEventListener as SettingsCallbackHandler
import handlers.FeatureHandler as SettingsHandler
import app.devicestate.DeviceStateUtil
import com.google.android.material.button.MaterialButton
import com.motorola.actions.R
import mitetia.EnrollmentLogger
import elvator.ElvaTorFeatureManager
import elvator.ElvaTorSetting
import motorola.wrap.android.hardware.face.FaceManager_wrap

class ElvaTorSettingsHandler(
    private val elvaTorFeatureManager: ElvaTorFeatureManager,
    private val elvaTorSettingsUpdater: ElvaTorSetting
) : SettingsHandler, DialogProvider, PermissionDeniedListener {

    private var handler: SettingsCallbackHandler? = null
    /**
     * Set by onPermissionDenied on supported devices. getStatus uses it for a single enrollment
     * check and then clears it, and onDestroy also clears it.
     */
    private var checkPending: Boolean = false

    override fun setCallbackHandler(callbackHandler: SettingsCallbackHandler) {
        handler = callbackHandler
    }

    override fun getStatus(): FeatureStatus {
        if (checkPending) {
            // A failed read counts as not enrolled: a null face manager gives false, and a
            // SecurityException is logged and gives false.
            val isEnrolled = try {
                val faceManager = FaceManagerSdk.faceManager.value as FaceManager_wrap?
                faceManager?.hasEnrolledTemplatesWrap() ?: false
            } catch (e: SecurityException) {
                e.printStackTrace()
                LoggerHolder.logger.debug("Security exception on FaceManagerSdk isFaceEnrolled")
                false
            }
            LogFormatter.logValue("EnrollmentCheck - MiteTia - Checked - isEnrolled=", isEnrolled, EnrollmentLogger.logger)

            // Enabling here needs the handler for its setting key. With none attached, the
            // enrolled result is logged but nothing is written.
            if (isEnrolled) {
                handler?.apply {
                    elvaTorSettingsUpdater.setEnabled(this.settingKey, true)
                    updateState(FeatureToggleEvent(true))
                }
            }
        }
        // Cleared on every call, so the enrollment check runs at most once for each denied
        // permission. The returned status always comes from the feature manager.
        checkPending = false
        return if (elvaTorFeatureManager.isEnabled()) FeatureStatus.ENABLED else FeatureStatus.DISABLED
    }

    override fun setEnabled(enabled: Boolean) {
        // Only enabling checks enrollment; disabling goes straight to the write below.
        if (enabled){
            val isEnrolled = try {
                val faceManager = FaceManagerSdk.faceManager.value as FaceManager_wrap?
                faceManager?.hasEnrolledTemplatesWrap() ?: false
            } catch (e: SecurityException) {
                e.printStackTrace()
                LoggerHolder.logger.debug("Security exception on FaceManagerSdk isFaceEnrolled")
                false
            }
            LogFormatter.logValue("EnrollmentCheck - MiteTia - Checked - isEnrolled=", isEnrolled, EnrollmentLogger.logger)

            // Example: setEnabled(true) with no enrolled face sends SHOW_DIALOG and returns before
            // any write, so the stored setting keeps its old value.
            if(!isEnrolled){
                handler?.updateState(FeatureDialogEvent.SHOW_DIALOG)
                return
            }
        }
        // Writes the setting under the handler's own key, then reports the new state.
        handler?.apply {
            elvaTorSettingsUpdater.setEnabled(this.settingKey, enabled)
            updateState(FeatureToggleEvent(enabled))
        }
    }

    override fun onDestroy() {
        handler = null
        checkPending = false
    }

    override fun onPermissionDenied(activity: Activity) {
       // Unsupported devices get the switch turned off and a toast. Supported ones only defer to
       // the enrollment re-check in getStatus.
       if(!DeviceStateUtil.isSupported()){
           handler?.updateState(FeatureToggleEvent(false))
           Toast.makeText(
               AppContextHelper.getAppContext(),
               R.string.text_NO_CAMERA_PERMISSION,
               Toast.LENGTH_LONG
           ).show()
       } else {
           checkPending = true
       }
    }

    /**
     * Binds the lift-to-unlock layout and wires its setup and cancel buttons to the two callbacks
     * through DialogButtonListener. The dialog is not cancelable, so back presses and outside
     * touches don't close it.
     */
    override fun createDialog(
        confirmCallback: ValueCallback<Any>,
        cancelCallback: ValueCallback<Any>,
        context: Context
    ): AlertDialogBase {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_lift_to_unlock, null, false)
        // the id of the view being looked up, reported if it is missing
        var missingId = R.id.button_cancel
        // Each required view is looked up in turn, and missingId is moved to it before the lookup.
        // For example, if button_cancel and description exist but header_image does not, the
        // exception names header_image.
        val cancelButton = ViewBindings.findChildViewById<View>(view, R.id.button_cancel) as MaterialButton?
        if (cancelButton != null) {
            missingId = R.id.description
            if (ViewBindings.findChildViewById<View>(view, R.id.description) as TextView? != null) {
                missingId = R.id.header_image
                if (ViewBindings.findChildViewById<View>(view, R.id.header_image) as ImageView? != null) {
                    // The layout root must be a ConstraintLayout; any other root type fails this
                    // cast with ClassCastException.
                    val layout = view as ConstraintLayout
                    missingId = R.id.scroll_view
                    if (ViewBindings.findChildViewById<View>(view, R.id.scroll_view) as ScrollView? != null) {
                        missingId = R.id.setup_button
                        val confirmButton = ViewBindings.findChildViewById<View>(view, R.id.setup_button) as MaterialButton?
                        if (confirmButton != null) {
                            missingId = R.id.title
                            if (ViewBindings.findChildViewById<View>(view, R.id.title) as TextView? != null) {
                                val builder = AlertDialogBase.Builder(context)
                                builder.setView(layout)
                                val dialog = builder.create()
                                confirmButton.setOnClickListener(DialogButtonListener(confirmCallback, dialog, 0))
                                cancelButton.setOnClickListener(DialogButtonListener(cancelCallback, dialog, 1))

                                return dialog.apply {
                                    setCancelable(false)
                                    setCanceledOnTouchOutside(false)
                                    // The transparent window background leaves only the inflated
                                    // layout visible. The width comes from the dialog_width_revamp
                                    // dimension, and the height wraps the content.
                                    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                    window?.setLayout(context.resources.getDimensionPixelSize(R.dimen.dialog_width_revamp), WindowManager.LayoutParams.WRAP_CONTENT)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the recorded id into its
        // resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
