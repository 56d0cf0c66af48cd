/*
 * Handles the camera-style dropdown: expanding or collapsing it toggles views through
 * setCameraAppsVisible, and a selection swaps the preview animation and then saves the style.
 */
package quickcapture

import app.device.DeviceConfig
import app.device.Logger2
import app.feature.settings.ActionListener
import app.feature.settings.DropDownCallback

class CameraStyleListener(val fragment: QuickCaptureFragment) : ActionListener,
    DropDownCallback {
    override fun onCollapse() {
        fragment.setCameraAppsVisible(false)
    }

    override fun onExpand() {
        fragment.setCameraAppsVisible(true)
    }

    override fun onItemSelected(position: Int) {
        logger.debug("Dropdown item selected: $position")
        fragment.animationView?.apply {
            // Positions match the styleOptions ids (0 full, 1 square, 2 automatic). Any other
            // value keeps the current animation but still replays it.
            when (position) {
                0 -> setAnimation(DeviceConfig.fullCameraAnimation)
                1 -> setAnimation(DeviceConfig.squareCameraAnimation)
                2 -> setAnimation(DeviceConfig.autoCameraAnimation)
            }
            playAnimation()
        }

        // Saves from the dropdown's selectedSetting, not from position.
        fragment.applySelectedStyle()
    }

    companion object {
        val logger = Logger2(CameraStyleListener::class.java, "")
    }
}
