/*
 * A tutorial page that lets the user pick the default camera mode for quick capture and previews
 * each choice with a Lottie animation. The option table is built once per instance, with a third
 * automatic mode only when a device resource enables it. onCreateView binds the views, and
 * onViewCreated turns the table into drop-down items, preselecting the stored setting. Selecting
 * an item swaps in and plays the matching animation, and expanding or collapsing the drop-down
 * shows or hides the detail views. The action button saves the chosen mode and moves the host
 * activity to its next fragment.
 */
package quickcapture3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.actions.support.FeatureType
import app.device.DeviceConfig
import app.device.Logger2
import app.device.SystemUtils2
import app.feature.settings.ActionListener
import app.feature.settings.DropDownCallback
import app.feature.settings.DropDownItem
import app.valvitia.SharedHelpers
import app.log.settings.ChopLogger
import app.preferences.PreferenceStore
import app.tutorial.pages.AnimatedFragment
import com.airbnb.lottie.LottieAnimationView
import com.motorola.actions.R
import com.motorola.actions.ui.settings.DropDownLayout
import com.motorola.actions.ui.tutorial.qc.QuickCaptureTutorialActivity
import common.MotorolaSettingsManager

open class QuickCaptureFragment : AnimatedFragment(), ActionListener, DropDownCallback {

    val logger = Logger2(QuickCaptureFragment::class.java, "")

    /**
     * These view references stay null until onCreateView finds them, and every use goes through a
     * safe call, so a layout lacking one of these ids just skips that view.
     */
    var dropDownLayout: DropDownLayout? = null
    var animationView: LottieAnimationView? = null
    var cameraHintView: View? = null
    var cameraSettingView: View? = null
    var promotionalView: View? = null
    open var captionView: View? = null

    // Camera options with their display properties: mode, summary string, content description string
    val cameraOptions = mutableListOf(
        intArrayOf(1, 2131952362, 2131952361),
        intArrayOf(0, 2131952360, 2131952359)
    ).apply {
        // The automatic mode is appended only when the boolean resource reads true, falling back
        // to false when it is absent, so the table holds two rows ordered mode 1 then mode 0, or
        // three with mode 2 last.
        val autoCamera = SystemUtils2.getBooleanResource("config_quick_capture_automatic_camera").orElse(false) as Boolean
        ChopLogger.logger.debug("isAutomaticCameraAvailable = $autoCamera")
        if (autoCamera) {
            add(intArrayOf(2, 2131952358, 2131952356))
        }
    }.toTypedArray()

    override fun getLayoutResId(): Int = 2131558573

    fun getTitleResId(): Int = 2131952369

    final override fun getFeatureType(): FeatureType = FeatureType.QUICK_CAPTURE

    /**
     * The base class inflates the layout; when it returns null, the lookups and listener wiring
     * are skipped, but the footer and subtitle are still set and null is returned.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        if (view != null) {
            animationView = view.findViewById(R.id.qc_animation_view)
            cameraHintView = view.findViewById(R.id.camera_name)
            cameraSettingView = view.findViewById(R.id.settings_container)
            promotionalView = view.findViewById(R.id.promotional_container)
            captionView = view.findViewById(R.id.caption)
            dropDownLayout = view.findViewById(R.id.drop_down_layout)
            dropDownLayout?.setActionListener(this)
            dropDownLayout?.setInteractionListener(this)

            setStep(4)
            logger.debug("FragmentView - Create - Success")
        } else {
            logger.error("FragmentView - Create - Failed")
        }

        setFooterText(2131952373)
        setSubtitle(2131952370)
        return view
    }

    /**
     * Runs after onCreateView, so dropDownLayout is already bound here; if it was not found, only
     * the closing log line runs.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Get current saved preference
        val selectedSettingsMode = MotorolaSettingsManager.getQuickCaptureDefaultCamera()

        // Configure dropdown options
        dropDownLayout?.let { dropDown ->
            dropDown.setActionListener(this)
            dropDown.setInteractionListener(this)

            // Add camera options to dropdown items
            cameraOptions.forEach { option ->
                val item = DropDownItem(
                    option[0],
                    dropDown.resources.getString(option[1]),
                    dropDown.resources.getString(option[2]),
                    selectedSettingsMode == option[0],
                    resources.getColor(2131100844, null)
                )
                // Items are appended in table order, and only the one whose mode equals the stored
                // mode is flagged as selected; for example, a stored mode of 0 marks the second
                // item.
                dropDown.items.add(item)
            }
            dropDown.visibility = View.VISIBLE
            dropDown.setSelectedSettings(selectedSettingsMode)


            // Called directly so the preview animation matches the stored mode before the user
            // touches the drop-down.
            onItemSelected(selectedSettingsMode)
        }

        // Refreshing after all items are added lets the layout draw the full list.
        dropDownLayout?.refresh()

        logger.debug("FragmentView - ViewCreated - Initialized")
    }

    /**
     * Hides the four detail views; onExpand restores exactly the same set.
     */
    final override fun onCollapse() {
        cameraHintView?.visibility = View.GONE
        cameraSettingView?.visibility = View.GONE
        promotionalView?.visibility = View.GONE
        captionView?.visibility = View.GONE
    }

    final override fun onExpand() {
        cameraHintView?.visibility = View.VISIBLE
        cameraSettingView?.visibility = View.VISIBLE
        promotionalView?.visibility = View.VISIBLE
        captionView?.visibility = View.VISIBLE
    }

    /**
     * The argument is matched as a camera mode rather than a list position, since onViewCreated
     * passes the stored mode. A value other than 0, 1 or 2 leaves the current animation in place,
     * but playAnimation still runs.
     */
    final override fun onItemSelected(selectedIndex: Int) {
        logger.debug(SharedHelpers.concatIntAndString(selectedIndex, "Dropdown item selected: "))

        // Update animation based on selected camera type
        when (selectedIndex) {
            0 -> {
                animationView?.setAnimation(DeviceConfig.fullCameraAnimation)
            }
            1 -> {
                animationView?.setAnimation(DeviceConfig.squareCameraAnimation)
            }
            2 -> {
                animationView?.setAnimation(DeviceConfig.autoCameraAnimation)
            }
        }
        animationView?.playAnimation()
    }

    /**
     * The selection is written first to the local preference store and then to the system setting,
     * only when it is an Int from 0 to 2; a null or other value is logged and neither store is
     * written. In either case, a tutorial-activity host moves on to the capture fragment, while
     * any other host gets no navigation.
     */
    final override fun onActionClicked(view: View) {
        val selectedCamera = dropDownLayout?.getSelectedSetting() as? Int

        if (selectedCamera != null && selectedCamera in listOf(0, 1, 2)) {
            PreferenceStore.putIntPreference(
                selectedCamera,
                "qc_default_camera"
            )
            logger.debug("SettingsUpdate - DefaultCameraPreference - Updated - Mode: $selectedCamera")

            // Update system settings
            MotorolaSettingsManager.setQuickCaptureDefaultCamera(selectedCamera)
            logger.debug("MotorolaSettings - QuickCaptureDefaultCamera - Set - Mode: $selectedCamera")
            logger.debug("CameraSetting - SelectedCameraSet - Mode: $selectedCamera")
        } else {
            logger.error("CameraSetting - SelectedCameraSet - InvalidOption")
        }

        (activity as? QuickCaptureTutorialActivity)?.let { activity ->
            val nextFragment = activity.createCaptureFragment()
            activity.showFragment(nextFragment)
        }
        logger.debug("TutorialAction - RightButtonClicked - Executed")
    }

    override fun getAnimationResId(): Int = DeviceConfig.defaultAnimation
}
