/*
 * Runs one of many click actions, chosen by the integer kind, on an owner that is cast to the type
 * that action expects. One listener class serves many screens. The creator picks the kind and
 * passes the matching owner, and a mismatch only shows up as a ClassCastException when the view is
 * clicked. Most branches finish an activity, toggle a dropdown, start a screen or dismiss a
 * dialog. A few compare the clicked view's id with a fixed id to tell that button from the others.
 * Any kind not listed falls to the last branch, which finishes an OpenSourceLicensesActivity.
 */
package app.ui.insets

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.fragment.app.Fragment
import androidx.appcompat.widget.SearchView
import app.blacklist.AppPickerDialog
import app.blacklist.AppSelectionFragment
import app.device.NotificationPolicyHelper
import app.helpers.TutorialActions
import app.permission.PermissionPromptFragment
import app.permission.PolicyAccessDialogFragment
import app.di2.FlipToMuteHandler
import app.feature2.SettingsEvents
import app.taptap2.TapTapConfigurationFragment
import taptap.ui.TapTapConfigFragment
import app.lorlelin.BaseSettingsFragment
import app.lorlelin.FlipToMuteFragment
import app.feature.settings.BaseSettingsActivity
import app.tutorial.BaseFragment
import app.ui.list.DebugOptionsFragment
import androidx.fragment.app.FragmentActivity
import debugsettings.SettingItem
import debugsettings.settingLoadCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.list.LottieFilePickerFragment
import com.motorola.actions.features.flashonchop.gesture.view.FlashOnChopPermissionsActivity
import com.motorola.actions.ui.configuration.v4.lorlelin.LorleLinConfigurationSelectAppsActivity
import com.motorola.actions.ui.configuration.v4.taptap.TapTapConfigurationSelectAppsActivity
import com.motorola.actions.ui.configuration.v4.taptap.TapTapConfigurationSensitivityActivity
import com.motorola.actions.ui.configuration.v5.lorlelin.LorleLinConfigurationSelectAppsActivityV5
import com.motorola.actions.ui.configuration.v5.taptap.TapTapConfigurationSelectAppsActivityV5
import com.motorola.actions.ui.configuration.v5.taptap.TapTapConfigurationSensitivityActivityV5
import com.motorola.actions.ui.settingsv4.SettingsDetailV4Activity
import com.motorola.actions.ui.settingsv5.OpenSourceLicensesActivity
import com.motorola.actions.ui.tutorialv5.foc.FlashOnChopTutorialActivityV5
import com.motorola.actions.ui.tutorialv5.quickcapture.QuickCaptureTutorialActivityV5
import com.motorola.actions.ui.tutorialv5.quickcapture.QuickCaptureTutorialCameraPreviewV5
import com.motorola.actions.ui.tutorialv5.lorlelin.LorleLinTutorialActivityV5

/**
 * Holds the kind and owner set at construction. onClick reads both on every click and never
 * changes them.
 */
class ClickListener(
  kind: Int,
  owner: Any?
) : View.OnClickListener {

  val kind: Int
  val owner: Any?

  init {
    this.kind = kind
    this.owner = owner
  }

  override fun onClick(v: View) {
    val owner = this.owner
    when (kind) {
      0 -> {
        // Clears the field and refreshes the holder only when the holder has a field; with no
        // field the click does nothing.
        val tagHolder = owner as TagHolder
        val nameField = tagHolder.editText
        if (nameField != null) {
          nameField.text?.clear()
          tagHolder.refresh()
        }
      }
      1 -> (owner as DropdownDelegate).toggleDropdown()
      2 -> {
        // Switches between masked and plain text by swapping the transformation method. The cursor
        // end is read before the swap and put back afterwards, so the swap does not leave the
        // caret somewhere else. A selectionEnd of -1, which TextView reports when there is no
        // selection, is not restored.
        val pc = owner as PackageChecker
        val passwordField = pc.passwordField
        if (passwordField != null) {
          val selectionEnd: Int = passwordField.selectionEnd
          if (pc.passwordField?.transformationMethod is PasswordTransformationMethod) {
            pc.passwordField!!.transformationMethod = null
          } else {
            pc.passwordField!!.transformationMethod = PasswordTransformationMethod.getInstance()
          }
          if (selectionEnd >= 0) {
            pc.passwordField!!.setSelection(selectionEnd)
          }
          pc.refresh()
        }
      }
      3 -> TutorialActions.handleClick(owner as BaseFragment)
      4 -> {
        val frag = owner as Fragment
        frag.requireActivity().finish()
      }
      5 -> (owner as Activity).finish()
      6 -> (owner as FlashOnChopPermissionsActivity).dialog.cancel()
      7 -> (owner as FlashOnChopTutorialActivityV5).finish()
      // Kinds 4 and 8 both finish the fragment's host activity; requireActivity throws
      // IllegalStateException when the fragment is not attached.
      8 -> (owner as Fragment).requireActivity().finish()
      9 -> {
        val dropDownLayout = (owner as BaseSettingsFragment).dropDownLayout
        dropDownLayout?.toggle()
      }
      10 -> {
        // Opens the system zen mode priority settings by action string; startActivity throws
        // ActivityNotFoundException if nothing handles that action.
        val intent = Intent("android.settings.ZEN_MODE_PRIORITY_SETTINGS")
        (owner as FlipToMuteFragment).startActivity(intent)
      }
      11 -> (owner as QuickCaptureTutorialActivityV5).finish()
      12 -> {
        val activity: Activity = owner as QuickCaptureTutorialCameraPreviewV5
        activity.setResult(-1)
        activity.finish()
      }
      13 -> {
        val fragment = owner as AppSelectionFragment
        // The picker list is built from a shallow clone, so removing keys leaves the fragment's
        // own map intact, and selected keys that are not in the map are ignored. Example: a map
        // with keys a, b and c and selected set {b} gives a dialog listing the values for a and c.
        val allApps = fragment.extras
        val selectedKeys = fragment.selectedPackages
        // Offer only the apps that are not selected yet
        @Suppress("UNCHECKED_CAST")
        val map = allApps.clone() as HashMap<String, Any?>
        for (key in selectedKeys as Set<String>) {
          map.remove(key)
        }
        val list = ArrayList(map.values)
        val dialog = AppPickerDialog()
        val bundle = Bundle()
        bundle.putInt("dialog_title", 2131952379)
        dialog.arguments = bundle
        dialog.apps = list
        // The dialog is stored on the fragment before it is shown, and it is shown only while the
        // fragment has an activity; otherwise it is built and kept but not displayed.
        fragment.pickerDialog = dialog
        @Suppress("DEPRECATION")
        dialog.setTargetFragment(fragment, -1)
        val activity = fragment.activity
        if (activity != null) {
          fragment.pickerDialog!!.show(activity.supportFragmentManager, "dialog")
        }
      }
      14 -> {
        val activity = owner as LorleLinTutorialActivityV5
        activity.logger.log("ToolbarAction - Navigation - Back pressed")
        activity.finish()
      }
      15 -> {
        // Makes the search view take focus as if touched and expand from its icon, so one click
        // anywhere on it opens the query field.
        val searchView = owner as SearchView
        searchView.setFocusable(true)
        searchView.requestFocusFromTouch()
        searchView.setIconified(false)
      }
      16 -> (owner as LorleLinConfigurationSelectAppsActivity).finish()
      17 -> {
        val fragment = owner as TapTapConfigFragment
        val context = fragment.requireContext()
        fragment.startActivity(Intent(context, TapTapConfigurationSensitivityActivity::class.java))
      }
      18 -> (owner as TapTapConfigurationSelectAppsActivity).finish()
      19 -> (owner as LorleLinConfigurationSelectAppsActivityV5).finish()
      20 -> {
        val fragment = owner as TapTapConfigurationFragment
        val context = fragment.requireContext()
        fragment.startActivity(Intent(context, TapTapConfigurationSensitivityActivityV5::class.java))
      }
      21 -> (owner as TapTapConfigurationSelectAppsActivityV5).finish()
      22 -> {
        // Asks the system for any openable file of any MIME type; the chosen file comes back to
        // the fragment's onActivityResult under request code 111.
        val intent = Intent("android.intent.action.GET_CONTENT")
        intent.addCategory("android.intent.category.OPENABLE")
        intent.type = "*/*"
        @Suppress("DEPRECATION")
        (owner as LottieFilePickerFragment).startActivityForResult(intent, 111)
      }
      23 -> (owner as BaseSettingsActivity).finish()
      24 -> {
        // Only the view with the checked id starts the access-settings flow. The dialog is
        // dismissed after any click. The receiver gets this fragment at most once, because its
        // listener list is checked first, so repeated clicks add no duplicates.
        val id = v.id
        val fragment = owner as PolicyAccessDialogFragment
        if (id == 2131362367) {
          if (!fragment.notificationPolicyAccessGrantedReceiver.listeners.contains(fragment)) {
            fragment.notificationPolicyAccessGrantedReceiver.register(fragment)
          }
          fragment.launchActivity(NotificationPolicyHelper.accessSettingsIntent())
        }
        fragment.dialog?.dismiss()
      }
      25 -> {
        val fragment = owner as PermissionPromptFragment
        // The result is reported only while a host activity exists. It is true when the clicked
        // view has the checked id and false for any other view. Both dialog references are then
        // dismissed, each only if it is non-null.
        if (fragment.hostActivity() != null) {
          fragment.onDialogResult(v.id == 2131362367)
        }
        fragment.alertDialog?.dismiss()
        fragment.basicDialog?.dismiss()
      }
      26 -> {
        val item = owner as SettingItem
        // The item's change runs in a coroutine on the IO dispatcher with the item's exception
        // handler, not in the click callback.
        CoroutineScope(Dispatchers.IO).launch(item.scope) { settingLoadCoroutine(item) }
      }
      27 -> {
        val manager = (owner as FragmentActivity).supportFragmentManager
        val transaction = manager.beginTransaction()
        // Replaces whatever is in the container with that id with a new picker fragment, with no
        // tag.
        transaction.replace(2131362215, LottieFilePickerFragment(), null)
        // The back stack entry is named after DebugOptionsFragment, so pressing back returns from
        // the picker.
        transaction.addToBackStack(DebugOptionsFragment::class.java.simpleName)
        transaction.commit()
      }
      28 -> {
        val id = v.id
        val controller = owner as FlipToMuteHandler
        // This works like kind 24, but the screen opens the access settings instead of this
        // listener. The host must be a SettingsDetailV4Activity, and no dialog is dismissed here.
        if (id == 2131362367) {
          if (!controller.notificationPolicyAccessGrantedReceiver.listeners.contains(controller)) {
            controller.notificationPolicyAccessGrantedReceiver.register(controller)
          }
          // With no host the registration above still happens, but nothing is opened.
          val host = controller.host
          if (host != null) {
            (host as SettingsDetailV4Activity).onHandlerEvent(SettingsEvents.DELEGATE_OPEN_ACTIVITY)
          }
        }
      }
      else -> (owner as OpenSourceLicensesActivity).finish()
    }
  }
}
