/*
 * Gives settings screens a shared options menu with version info, a privacy policy link, and debug
 * and tutorial items. The debug and tutorial items are made visible only on non-production builds
 * when a debug property is set. Choosing either one swaps its fragment into content_layout, pushes
 * it on the back stack and attaches a MenuItemHolder for that item. Subclasses supply the layout
 * that holds content_layout.
 */
package com.motorola.actions.ui.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.view.Menu
import android.view.MenuItem
import androidx.fragment.app.commit
import app.adapter.TutorialFragment
import app.device.DeviceProperties
import app.device.Logger2
import app.device.SystemUtils2
import app.feature.settings.MenuItemHolder
import app.searchindex.SystemPropertiesReader
import app.ui.list.ClickTarget
import app.ui.list.DebugOptionsFragment
import app.ui2.BaseActionsActivity
import app.actions.support.AppContextHelper
import com.airbnb.lottie.LottieAnimationView
import com.motorola.actions.R
import com.motorola.actions.ui.settingsv5.OpenSourceLicensesActivity
import androidx.appcompat.app.AlertDialog as AlertDialogBase

abstract class SettingsMenuActivity : BaseActionsActivity() {

    /**
     * Holding the Lazy as a field delays building the dialog until its first show, when the
     * activity is usable as a Context. debugDialog delegates to it, so that one dialog is reused
     * for every later show.
     */
    @JvmField
    val dialogLazy: Lazy<AlertDialogBase> = lazy {
        // The message puts the device name and the Android release on two lines.
        AlertDialogBase.Builder(this)
            .setTitle("Version Info")
            .setMessage("${Build.DEVICE}\n${Build.VERSION.RELEASE}")
            .setNegativeButton("Cancel") { _, _ -> }
            .create()
    }
    private val debugDialog by dialogLazy

    /**
     * The back stack entry is named after the fragment class, for example DebugOptionsFragment.
     * Each call adds another MenuItemHolder listener tied to the item that was chosen.
     */
    fun showFragment(clickTarget: ClickTarget, menuItem: MenuItem) {
        val fragmentManager = supportFragmentManager
        fragmentManager.commit {
            replace(
                R.id.content_layout, clickTarget, null
            )
            addToBackStack(clickTarget::class.java.simpleName)
        }
        fragmentManager.addOnBackStackChangedListener(MenuItemHolder(menuItem, fragmentManager))

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_shortcut, menu)
        return true
    }

    /**
     * Returns false only for unknown ids, after logging them. Every known item returns true, even
     * when its launch failed and was only logged.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        var found = true
        if (itemId == R.id.version_info) {
            findViewById<LottieAnimationView>(R.id.blinkingMenuIcon)?.cancelAnimation()
            // On version 5 the licenses screen opens instead of the dialog. A missing activity is
            // logged, and the item still counts as handled.
            if (SystemUtils2.isVersion5()) {
                val application = AppContextHelper.getActionsApplication()
                val intent = Intent(application, OpenSourceLicensesActivity::class.java)
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    LOG.error("launchOpenSourceLicensesActivity $e")
                }
            } else {
                debugDialog.show()
            }
        } else if (itemId == R.id.moto_privacy) {
            try {
                val intent = Intent("com.motorola.intent.action.MOTOROLA_FULL_PRIVACY_POLICY")
                intent.putExtra("topic_id", "umoto")
                // CLEAR_TOP brings an existing instance of the privacy screen to the top instead
                // of stacking a new one over it. If no app handles the action, the error is only
                // logged.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
                overridePendingTransition(
                    R.anim.slide_in_right,
                    R.anim.slide_out_right
                )
            } catch (e: ActivityNotFoundException) {
                LOG.error("Contoso privacy app is not installed")
            }
        } else if (itemId == R.id.debug) {
            showFragment(DebugOptionsFragment(), item)
        } else if (itemId == R.id.menu_tutorial) {
            showFragment(TutorialFragment(), item)
        } else {
            found = false
            LOG.error("Option item not available")
        }
        return found
    }

    /**
     * Both items must be found before either one changes, and this method only ever makes them
     * visible, never hides them. The JVM property must equal the exact text enabled, while the
     * device property defaults to false; either one is enough, except on a production build.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        val debugMenu = menu?.findItem(R.id.debug)
        val tutorial = menu?.findItem(R.id.menu_tutorial)

        if (debugMenu != null && tutorial != null) {
            val shouldOverride = "enabled".equals(System.getProperty("debug.actions.debugmenu"))
            val overrideEnabled = SystemPropertiesReader.getSystemBoolean("debug.actions.debugmenu", false)
            if(!DeviceProperties.isProductionBuild() && (shouldOverride || overrideEnabled)) {
                debugMenu.isVisible = true
                tutorial.isVisible = true
            }
        }
        return super.onPrepareOptionsMenu(menu)

    }

    companion object {

        private val LOG = Logger2(SettingsMenuActivity::class.java, "")

    }
}
