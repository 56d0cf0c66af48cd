/*
 * Hosts the quick-capture tutorial in a single fragment_container: onCreate sets the layout, shows
 * a preview fragment and then registers permissionLauncher. SystemUtils2.isVersion4() decides
 * which fragment classes serve as the preview, capture and initial steps, and the open factory
 * methods let subclasses swap them.
 */
package com.motorola.actions.ui.tutorial.qc

import android.os.Bundle
import app.ui2.BaseActionsActivity
import app.ui.insets.MultiCallback
import com.motorola.actions.R
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import app.display.getActionsComponent
import app.quickcapture.tutorial.QuickCaptureTutorialContract
import app.device.SystemUtils2
import quickcapture3.QuickCaptureFragment as ChooseCameraFragment
import app.quickcapture.tutorial.QuickCaptureBaseFragment as QuickCaptureLegacyFragment
import app.quickcapture3.QuickCaptureFragment
import app.quickcapture3.QuickCaptureFragmentBase
import app.quickcapture3.TapTapFragment
import app.log.settings.QuickCaptureUtils
import app.ui.QuickCaptureTutorialFragment

open class QuickCaptureTutorialActivity : BaseActionsActivity() {
    /**
     * Assigned only by registerPermissionLauncher, so reading it before onCreate finishes throws
     * UninitializedPropertyAccessException.
     */
    lateinit var permissionLauncher: ActivityResultLauncher<Unit>

    override public fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getActionsComponent()
        this.setContentView(2131558446)
        this.showFragment(this.createPreviewFragment())
        // registerForActivityResult must be called before the activity is started, so registration
        // stays in onCreate.
        this.registerPermissionLauncher()
    }

    open fun createCaptureFragment(): Fragment {
        return if(SystemUtils2.isVersion4()) QuickCaptureTutorialFragment() else QuickCaptureLegacyFragment()
    }

    open fun createPreviewFragment(): QuickCaptureFragmentBase {
        return if(SystemUtils2.isVersion4()) QuickCaptureFragment() else TapTapFragment()
    }

    open fun registerPermissionLauncher() {
        val tutorialContract = QuickCaptureTutorialContract(this, 1)
        this.permissionLauncher = registerForActivityResult(tutorialContract, MultiCallback(11, this)::onResult)
    }

    fun showFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        // replace drops whatever fragment the container holds, and commit schedules the change
        // rather than applying it immediately.
        transaction.replace(R.id.fragment_container, fragment, null)
        transaction.commit()
    }

    open fun showInitialFragment() {
        // The choose-camera screen appears only on non-version-4 devices where QuickCaptureUtils
        // reports it available.
        if(!SystemUtils2.isVersion4() && QuickCaptureUtils.isChooseCameraAvailable()) {
            this.showFragment(ChooseCameraFragment());
        }
        else {
            this.showFragment(this.createCaptureFragment());
        }
    }

    companion object {
        const val DEFAULT_STATE: Int = 0;
    }
}
