package com.motorola.actions.features.flashonchop.gesture.view

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.device.Logger2
import app.features.FeatureKey
import app.preferences.PreferenceStore
import app.ui.DialogCancelListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.motorola.actions.R
import jalnetor.ui.MultiClickListener
import jalnetor.ui.PermissionDialogClickListener

/**
 * Asks for the camera permission that flash on chop's camera-session torch needs. A grant is
 * stored as actions_foc_turn_on_by_permission_granted, which makes the running manager turn the
 * torch on; a refusal offers this app's settings page (openedSettings), or closes.
 */
class FlashOnChopPermissionsActivity : AppCompatActivity() {
    /** Explains the request; its button asks for the permission (request code 1). */
    lateinit var permissionDialog: AlertDialog

    /** Shown after a refusal: the settings page or back to the feature. */
    lateinit var dialog: AlertDialog

    @JvmField
    var openedSettings = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            onGranted()
            return
        }
        permissionDialog = MaterialAlertDialogBuilder(this)
            .setMessage(R.string.foc_camera_permission_message)
            .setPositiveButton(android.R.string.ok, null)
            .setOnCancelListener(DialogCancelListener(1, this))
            .create()
        permissionDialog.show()
        permissionDialog.getButton(DialogInterface.BUTTON_POSITIVE)
            .setOnClickListener(MultiClickListener(this, 0, arrayOf(Manifest.permission.CAMERA)))
    }

    override fun onResume() {
        super.onResume()
        // Back from the settings page: a permission granted there counts like one granted here.
        if (openedSettings) {
            openedSettings = false
            if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                onGranted()
            } else {
                finish()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != 1) return
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onGranted()
        } else {
            LOG.debug("Camera permission refused")
            dialog = MaterialAlertDialogBuilder(this)
                .setMessage(R.string.foc_camera_permission_settings_message)
                .setPositiveButton(R.string.foc_camera_permission_settings, PermissionDialogClickListener(this, 0))
                .setNegativeButton(android.R.string.cancel, PermissionDialogClickListener(this, 1))
                .setOnCancelListener(DialogCancelListener(1, this))
                .create()
            dialog.show()
        }
    }

    private fun onGranted() {
        LOG.debug("Camera permission granted")
        PreferenceStore.putBoolean("actions_foc_turn_on_by_permission_granted", true)
        finish()
    }

    companion object {
        @JvmField
        val LOG = Logger2(FlashOnChopPermissionsActivity::class.java, FeatureKey.FLASH_ON_CHOP.tag)

        @JvmField
        val logger = LOG
    }
}
