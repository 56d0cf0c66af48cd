/*
 * Handles the camera-app dropdown: expanding or collapsing it toggles the fragment's views through
 * setCameraStyleVisible, and a selection stores the chosen app's package name.
 */
package quickcapture

import app.device.Logger2
import app.feature.settings.ActionListener
import app.feature.settings.DropDownCallback
import common.MotorolaSettingsManager as SettingsManager

class CameraAppSelectionListener(val fragment: QuickCaptureFragment) : ActionListener,
    DropDownCallback {
    override fun onCollapse() {
        fragment.setCameraStyleVisible(false)
    }

    override fun onExpand() {
        fragment.setCameraStyleVisible(true)
    }

    override fun onItemSelected(position: Int) {
        logger.debug("Dropdown item selected: $position")
        (fragment.cameraAppDropDown?.selectedSetting as? Int)?.takeIf {
            it in fragment.cameraApps.indices
        }?.let { selectedIndex ->
            val selectedAppPackageName = fragment.cameraApps[selectedIndex].packageName
            fragment.logger.debug("Selected camera app package name = $selectedAppPackageName")

            SettingsManager.setQuickCaptureCustomApp(selectedAppPackageName)
        }
    }

    companion object {
        val logger = Logger2(CameraAppSelectionListener::class.java, "")
    }
}
