/*
 * Settings screen for quick capture. It always builds a camera-style dropdown, and it builds a
 * camera-app dropdown from the installed still-image camera apps only when
 * QuickCaptureUtils.isCarrierChannelSupported is true. The two listener classes call back into
 * setCameraStyleVisible, setCameraAppsVisible and applySelectedStyle, which use the view fields
 * bound in onCreateView. onViewCreated reads the saved values to preselect items, then runs each
 * selection handler once so the preview and the stored values match. Both dropdowns are then
 * enabled or disabled together, following the feature manager.
 */
package quickcapture

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView

import app.actions.support.AppContextHelper
import app.blacklist.AppInfo
import app.device.Logger2
import app.device.SystemUtils2 as SystemConfig
import app.feature.settings.DropDownItem
import app.log.settings.QuickCaptureFeatureManager
import app.log.settings.ChopLogger as QuickCaptureLogger
import app.log.settings.QuickCaptureUtils
import app.provider4.AppComponent
import app.lorlelin.BaseSettingsFragment
import app.valbevex4.MultiTypeHandler
import common.MotorolaSettingsManager as SettingsManager
import com.motorola.android.provider.MotorolaSettings
import com.airbnb.lottie.LottieAnimationView
import com.motorola.actions.R
import com.motorola.actions.ui.settings.DropDownLayout
import app.preferences.PreferenceStore

open class QuickCaptureFragment : BaseSettingsFragment() {
    open val logger = Logger2(QuickCaptureFragment::class.java, "")
    /**
     * Each entry is [style id, title string, description string], and the square style is listed
     * first although its id is 1. The automatic entry (id 2) is added only when the config
     * resource is true, and a missing resource counts as false, so the array holds two or three
     * entries.
     */
    val styleOptions = run {
        val isAutomaticCameraAvailable =
            SystemConfig.getBooleanResource("config_quick_capture_automatic_camera").orElse(false) as Boolean
        QuickCaptureLogger.logger.debug("isAutomaticCameraAvailable = $isAutomaticCameraAvailable")
        arrayOf(
            intArrayOf(1, R.string.qc_camera_style_square_dropdown_title,
                R.string.qc_camera_style_square_dropdown_description),
            intArrayOf(0, R.string.qc_camera_style_full_dropdown_title,
                R.string.qc_camera_style_full_dropdown_description),
            // This option is only supported for specific models having "config_quick_capture_automatic_camera"
            if (isAutomaticCameraAvailable) {
                intArrayOf(2, R.string.qc_camera_style_auto_dropdown_title,
                    R.string.qc_camera_style_auto_dropdown_description)
            } else null,
        ).filterNotNull().toTypedArray()
    }
    /**
     * Built once, when the fragment is constructed, from every activity that handles the
     * still-image camera intent. An automatic entry with an empty package name and no icon is
     * inserted at index 0, so real apps start at index 1; two installed camera apps give three
     * entries.
     */
    val cameraApps = run {
        val packageManager = (MultiTypeHandler.getInstance().target as Context).packageManager
        packageManager.queryIntentActivities(
            Intent("android.media.action.STILL_IMAGE_CAMERA"),
            PackageManager.GET_META_DATA
        ).map { info ->
            val activityInfo = info.activityInfo
            val appInfo = activityInfo.applicationInfo
            AppInfo(
                appInfo.loadLabel(packageManager).toString(),
                activityInfo.packageName,
                appInfo.loadIcon(packageManager)
            )
        }.toMutableList().apply {
            add(0, AppInfo(
                AppContextHelper.getActionsApplication().resources.getString(R.string.qc_app_category_auto), "", null))
        }
    }
    val quickCaptureFeatureManager: QuickCaptureFeatureManager =
        (AppContextHelper.getActionsApplication().appComponent as AppComponent).quickCaptureFeatureManagerProvider.get()

    var cameraStyleDropDown: DropDownLayout? = null
    var cameraAppDropDown: DropDownLayout? = null
    var animationView: LottieAnimationView? = null
    var cameraStyleContainer: View? = null
    var cameraAppsContainer: View? = null
    var cameraAppsHint: View? = null
    var cameraStyleHint: View? = null

    var styleListener: CameraStyleListener? = null
    var appListener: CameraAppSelectionListener? = null


    override fun onSwitchClicked(view: View?) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        super.onCreateView(inflater, container, savedInstanceState)!!
            .apply {
                cameraStyleDropDown = findViewById(R.id.camera_style_dropdown)
                cameraAppDropDown = findViewById(R.id.camera_app_dropdown)
                animationView = findViewById(R.id.preview_qc)
                cameraStyleContainer = findViewById(R.id.camera_style_container)
                cameraAppsContainer = findViewById(R.id.camera_app_container)
                cameraAppsHint = findViewById(R.id.dropdown_camera_app_seemore)
                cameraStyleHint = findViewById(R.id.dropdown_camera_style_seemore)
            }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The stored mode serves as a style id, both to mark the selected item and as the position
        // passed to onItemSelected.
        val cameraMode = SettingsManager.getQuickCaptureDefaultCamera()

        styleListener = CameraStyleListener(this)
        cameraStyleDropDown?.apply {
            setActionListener(styleListener)
            setInteractionListener(styleListener)

            styleOptions.forEach { option ->
                val item = DropDownItem(
                    option[0],
                    resources.getString(option[1]),
                    resources.getString(option[2]),
                    option[0] == cameraMode,
                    requireContext().getColor(R.color.qc_dropdown_text_color)
                )
                items.add(item)
            }
            setVisibility(View.VISIBLE)
            // Must come before the handler call, because applySelectedStyle reads the dropdown's
            // selectedSetting.
            setSelectedSettings(cameraMode)
            // Sets the preview animation and, through applySelectedStyle, writes the current style
            // back to both stores.
            styleListener?.onItemSelected(cameraMode)
        }
        if (QuickCaptureUtils.isCarrierChannelSupported()) {
            val selectedApp = MotorolaSettings.Secure.getString(
                requireContext().contentResolver, "quick_capture_selected_camera_app_package"
            )
            // A saved package that matches no app, including a missing setting, gives -1 and falls
            // back to index 0, the automatic entry.
            var selectedItem = cameraApps.indexOfFirst { it.packageName == selectedApp }
            if (selectedItem == -1) {
                selectedItem = 0
            }
            appListener = CameraAppSelectionListener(this)

            cameraAppDropDown?.apply {
                setActionListener(appListener)
                setInteractionListener(appListener)

                // Item ids are list indices, which CameraAppSelectionListener uses to index
                // cameraApps.
                cameraApps.forEachIndexed { index, appInfo ->
                    val item = DropDownItem(
                        index,
                        appInfo.appName,
                        requireContext().getString(R.string.qc_app_spoken_description) + " ${appInfo.appName}",
                        index == selectedItem,
                        requireContext().getColor(R.color.qc_dropdown_text_color)
                    )
                    items.add(item)
                }
                setVisibility(View.VISIBLE)
                setSelectedSettings(selectedItem)
                // Like the style handler, this writes the preselected app's package back to the
                // setting, so an unmatched saved value is replaced by the automatic entry's.
                appListener?.onItemSelected(selectedItem)
            }
        }
        // cameraAppDropDown is enabled or disabled here even when it was never filled.
        if (quickCaptureFeatureManager.isEnabled()) {
            cameraStyleDropDown?.enable()
            cameraAppDropDown?.enable()
        } else {
            cameraStyleDropDown?.disable()
            cameraAppDropDown?.disable()
        }
    }

    final override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {}

    override fun getInteractionListener(): BaseSettingsFragment {
        return this@QuickCaptureFragment
    }

    override fun onFinishClicked(): Int {
        return 2131558555
    }

    open fun applySelectedStyle() {
        // Only ids 0, 1 and 2 are saved; a null dropdown or any other value saves nothing.
        when (cameraStyleDropDown?.selectedSetting) {
            0 -> saveDefaultCamera(0)
            1 -> saveDefaultCamera(1)
            2 -> saveDefaultCamera(2)
        }
    }

    fun setCameraStyleVisible(visible: Boolean) {
        // Called by CameraAppSelectionListener. It toggles the app container and the style hint,
        // and hiding also collapses the style dropdown.
        val visibility = if (visible) View.VISIBLE else View.GONE
        cameraAppsContainer?.visibility = visibility
        cameraStyleHint?.visibility = visibility
        if (!visible) {
            cameraStyleDropDown?.collapse()
        }
    }

    fun setCameraAppsVisible(visible: Boolean) {
        // Called by CameraStyleListener. It toggles the style container, the app container and the
        // app hint, and hiding also collapses the app dropdown.
        val visibility = if (visible) View.VISIBLE else View.GONE
        cameraStyleContainer?.visibility = visibility
        cameraAppsContainer?.visibility = visibility
        cameraAppsHint?.visibility = visibility
        if (!visible) {
            cameraAppDropDown?.collapse()
        }
    }

    companion object {
        fun saveDefaultCamera(value: Int) {
            // The value goes to the local preference store first, then to the setting that
            // onViewCreated reads back.
            PreferenceStore.putInt(value, "qc_default_camera")
            SettingsManager.setQuickCaptureDefaultCamera(value)
        }
    }
}
