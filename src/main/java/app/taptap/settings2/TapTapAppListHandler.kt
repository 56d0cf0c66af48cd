/*
 * Responds to each settings-screen version for the open-app TapTap action. For V1 and V2 it sets
 * the current action at once if a package name is already stored under
 * open_app_action_package_name. Otherwise it opens a separate app-selection activity. For V3 it
 * shows an AppPickerDialog of launchable apps with this handler as its listener. onAppSelected
 * then stores the picked package and selects OpenApp.
 */
package app.taptap.settings2

import android.content.Intent
import android.os.Bundle
import app.actions.support.AppContextHelper
import app.blacklist.AppInfo
import app.blacklist.AppPickerDialog
import app.blacklist.AppSelectionListener
import app.device.SystemUtils2
import app.ripple.ActionSettingsHandler
import app.taptap.settings.TapTapSettingsFragment
import app.taptap2.TapTapConfigurationFragment
import app.taptap2.loadLaunchableApps
import kotlinx.coroutines.runBlocking
import app.taptap3.TapTapAction
import app.device.TapTapSettings
import com.motorola.actions.ui.configuration.v4.taptap.TapTapConfigurationSelectAppsActivity
import com.motorola.actions.ui.configuration.v5.taptap.TapTapConfigurationSelectAppsActivityV5
import app.preferences.PreferenceStore
import taptap.ui.TapTapConfigFragment

/**
 * Handles any settings actions of a TapTap of which the action reveals a separate
 * configuration screen that lists apps to be selected - Also acts as a listener for the app
 * list that is shown in the first place
 */
class TapTapAppListHandler(resId: Int) : ActionSettingsHandler(resId), AppSelectionListener {
    /**
     * The launcher apps by package, loaded on the first V3 selection when nothing assigned them.
     */
    lateinit var appEntries: LinkedHashMap<String, AppInfo>

    /**
     * Replaced on every V3 selection. It serves as the dialog's target fragment and supplies the
     * activity whose fragment manager shows the dialog.
     */
    var settingsFragment: TapTapSettingsFragment? = null

    override fun onSettingsV1Selected(
        action: TapTapAction,
        tapTapSettingsFragment: TapTapConfigFragment
    ) {
        val app =
            PreferenceStore.getString(
                "open_app_action_package_name",
                ""
            )
        // An empty stored package name means no app has been picked yet. In that case the action
        // is not set and the app-list activity opens instead.
        if (app.length > 0) {
            selector.currentAction = action
        } else {
            TapTapSettings.logger.debug("Initializing V4 app list")
            launchAppSelection()
        }
    }

    override fun onSettingsV2Selected(
        action: TapTapAction,
        tapTapSettingsFragment: TapTapConfigurationFragment
    ) {
        val app =
            PreferenceStore.getString(
                "open_app_action_package_name",
                ""
            )
        // This is the same stored-package check as in the V1 path.
        if (app.length > 0) {
            selector.currentAction = action
        } else {
            TapTapSettings.logger.debug("Initializing V4 app list")
            launchAppSelection()
        }
    }

    override fun onSettingsV3Selected(
        action: TapTapAction,
        tapTapSettingsFragment: TapTapSettingsFragment
    ) {
        TapTapSettings.logger.debug("Initializing V3 app list")
        settingsFragment = tapTapSettingsFragment
        // Apps load only once per handler. runBlocking blocks the calling thread until
        // loadLaunchableApps returns. With associateBy, a later app with the same package name
        // replaces an earlier one, and the map keeps the order in which the apps were loaded.
        if (!::appEntries.isInitialized) {
            appEntries = LinkedHashMap(runBlocking { loadLaunchableApps() }.associateBy { it.packageName })
        }
        val appsList = appEntries.values.toList()
        val appPickerDialog = AppPickerDialog()
        val bundle = Bundle()
        bundle.putInt("dialog_title", 2131952379)
        appPickerDialog.arguments = bundle
        appPickerDialog.apps = appsList
        appPickerDialog.listener = this
        // The picker reports back through listener, and the target fragment is set with request
        // code -1.
        appPickerDialog.setTargetFragment(settingsFragment, -1)
        // If the fragment has no activity, the dialog is built but never shown.
        this.settingsFragment?.activity?.let {
            appPickerDialog.show(
                it.supportFragmentManager,
                "dialog"
            )
        }
    }

    companion object {
        /**
         * Chooses the V5 selection activity when SystemUtils2.isVersion5() is true and the older
         * one otherwise. It starts the activity from the application context.
         */
        fun launchAppSelection() {
            val application = AppContextHelper.getApplication()
            val intent = Intent(
                application,
                if (SystemUtils2.isVersion5()) TapTapConfigurationSelectAppsActivityV5::class.java else TapTapConfigurationSelectAppsActivity::class.java
            )
            intent.addFlags(268435456)
            AppContextHelper.getApplication().startActivity(intent)
        }
    }

    /**
     * A null app, or a null or blank package name, leaves the stored package and the current
     * action unchanged. Otherwise the package is saved before OpenApp is selected, so later V1 and
     * V2 checks find it.
     */
    override fun onAppSelected(app: AppInfo?) {
        if (app != null) {
            val pkg = app.packageName
            if (pkg == null || pkg.isBlank()) return
            PreferenceStore.putString(
                "open_app_action_package_name",
                pkg
            )
            selector.currentAction = TapTapAction.OpenApp
        }
    }
}
