/*
 * A settings fragment that shows the quick screenshot shortcut row and makes it tappable only
 * while the LorleLin feature is on. onViewCreated gets the feature manager from the app component,
 * finds the row layout, and then refreshes it. updateShortcutUi reads the enabled state each time
 * it runs, so it must run after the manager is assigned. While enabled, the row opens the app
 * action list; otherwise it is dimmed and has no click listener.
 */
package app.lorlelin

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.actions.support.AppContextHelper
import app.gesture.LorleLinFeatureManager
import app.provider4.AppComponent
import com.motorola.actions.R
import com.motorola.actions.ui.configuration.appaction.AppActionListActivity
import app.feature.settings.ToggleState

open class LorleLinSettingsFragment : BaseSettingsFragment() {

    /**
     * Assigned in onViewCreated; reading screenshotState before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var lorleLinFeatureManager: LorleLinFeatureManager
    /**
     * This is null when the view lacks the shortcut layout, and every UI update then leaves the
     * row untouched.
     */
    var contentLayout: ConstraintLayout? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        lorleLinFeatureManager =
            (AppContextHelper.getInstance().getComponent() as AppComponent).lorleLinFeatureManagerProvider.get()
        contentLayout = view.findViewById(R.id.onboarding_quick_screenshot_layout)
        updateShortcutUi()
    }

    override fun getInteractionListener(): BaseSettingsFragment {
        return this@LorleLinSettingsFragment
    }

    override fun onFinishClicked(): Int {
        return 2131558539
    }

    val screenshotState: ToggleState
        get() = if (lorleLinFeatureManager.isEnabled()) ToggleState.ENABLED else ToggleState.DISABLED

    /**
     * Item and switch clicks are ignored here, and final keeps subclasses from handling item
     * clicks.
     */
    final override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {}

    override fun onSwitchClicked(view: View?) {}

    open fun updateShortcutUi() {
        val title = contentLayout?.findViewById<TextView>(R.id.onboarding_quick_screenshot_item_title)
        val description =
            contentLayout?.findViewById<TextView>(R.id.onboarding_quick_screenshot_item_description)

        title?.setText(R.string.quick_screenshot_title)
        description?.setText(R.string.quick_screenshot_description)

        // Both branches set enabled, alpha and the listener, so repeated calls always leave the
        // row matching the current state.
        if (screenshotState == ToggleState.ENABLED) {
            val intent =
                Intent(context, AppActionListActivity::class.java).apply {
                    // The target activity receives app_action set to 0.
                    putExtra("app_action", 0)
                }
            contentLayout?.apply {
                isEnabled = true
                alpha = 1f
                setOnClickListener { startActivity(intent) }
            }
        } else {
            contentLayout?.apply {
                isEnabled = false
                alpha = 0.5f
                setOnClickListener(null)
            }
        }
    }
}
