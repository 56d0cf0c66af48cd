/*
 * Shows the blocked launcher apps as a six-column icon grid, next to a shortcut section whose look
 * and edit button follow screenshotState. onCreateView reads the blocked list from
 * AppListViewModel into apps, finds the views and attaches a ScreenshotAdapter. onResume wraps a
 * fresh blocked list in a LiveData observed by appsObserver and refills the adapter. onPause
 * detaches that observer. The views are lateinit, so onResume and updateShortcutUi depend on
 * onCreateView having run first.
 */
package app.lorlelin.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.blacklist.AppInfo
import app.device.Logger2
import app.feature.settings.ToggleState
import app.tutorial2.TutorialActionObserver as FragmentListObserver
import app.lorlelin.BaseSettingsFragment
import app.lorlelin.LorleLinSettingsFragment
import app.lorlelin.ViewClickListener as SettingsClickListener

import com.motorola.actions.R
import com.motorola.actions.ui.configuration.v4.lorlelin.LorleLinConfigurationSelectAppsActivity

import jalnetor.ui.MultiClickListener

open class LorleLinAppsFragment : LorleLinSettingsFragment() {
    companion object {
        @JvmField
        val LOG = Logger2(LorleLinAppsFragment::class.java, "")
    }

    /**
     * viewModels gives a Lazy, so the AppListViewModel is obtained at the first .value, in
     * onCreateView.
     */
    val viewModel = viewModels<AppListViewModel>()
    /**
     * One instance is reused, so onPause removes the same observer that onResume registered.
     */
    val appsObserver = FragmentListObserver(2, this@LorleLinAppsFragment)
    lateinit var listAppsRecycler: RecyclerView
    lateinit var noAppsBlockedText: TextView
    lateinit var configurationEditButton: ImageButton
    var apps: List<AppInfo> = emptyList()
    lateinit var screenShotAdapter: ScreenshotAdapter
    /**
     * Null until the first onResume. Each onResume replaces it, and onPause detaches only from the
     * latest one.
     */
    private var blockedAppsData: MutableLiveData<List<AppInfo>>? = null

    final override fun getInteractionListener(): BaseSettingsFragment = this

    final override fun onFinishClicked(): Int {
        return R.layout.fragment_quick_screenshot_flow_finished
    }

    /**
     * When enabled, the section is at full opacity and the edit button gets a MultiClickListener
     * carrying an Intent for LorleLinConfigurationSelectAppsActivity. Otherwise it is dimmed to
     * half and the button gets SettingsClickListener(1). A null contentLayout skips the text and
     * opacity steps. A call before onCreateView throws UninitializedPropertyAccessException on
     * configurationEditButton.
     */
    final override fun updateShortcutUi() {
        LOG.debug("setupSettingsButton")
        val title = contentLayout?.findViewById<TextView>(R.id.title)
        val description = contentLayout?.findViewById<TextView>(R.id.subtitle)
        title?.setText(R.string.screenshot_shortcut_title)
        description?.setText(R.string.screenshot_shortcut_description)
        if (screenshotState == ToggleState.ENABLED) {
            val appDrawerActivity =
                Intent(context, LorleLinConfigurationSelectAppsActivity::class.java)

            contentLayout?.apply {
                isEnabled = true
                alpha = 1.0f
            }
            configurationEditButton.setOnClickListener(
                MultiClickListener(this@LorleLinAppsFragment, 4, appDrawerActivity)
            )
        } else {
            contentLayout?.apply {
                isEnabled = false
                alpha = 0.5f
            }
            configurationEditButton.setOnClickListener(SettingsClickListener(1))
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        LOG.debug("onCreateView")
        val onCreateView = super.onCreateView(inflater, container, savedInstanceState)
        // apps is read once here. onResume() refills the adapter from this same list on every call.
        viewModel.value.getBlockedApps().also { this.apps = it }

        // The !! calls make a null super view or a missing id throw NullPointerException here.
        configurationEditButton = onCreateView!!.findViewById<ImageButton>(R.id.step_2_manage_apps_button_asset)!!
        listAppsRecycler = onCreateView.findViewById<RecyclerView>(R.id.apps_recycler_view)!!
        noAppsBlockedText = onCreateView.findViewById<TextView>(R.id.no_app_blocked_text)!!

        // The adapter gets a copy, so the clear() in onResume() empties only the adapter's list and
        // leaves apps intact for the following addAll.
        screenShotAdapter = ScreenshotAdapter(
            items = ArrayList(apps),
            type = 0)
        // Six columns: 8 blocked apps show as a row of 6 and then a row of 2.
        val recyclerLayoutManager = GridLayoutManager(listAppsRecycler.context, 6)
        listAppsRecycler.layoutManager = recyclerLayoutManager
        listAppsRecycler.adapter = screenShotAdapter
        val decor = DividerItemDecoration(listAppsRecycler.context, DividerItemDecoration.VERTICAL)

        val divider = ContextCompat.getDrawable(requireContext(), R.drawable.divider_app_list_transparent)
        // If the drawable is not found, the decoration keeps its default divider.
        if (divider != null) {
            decor.setDrawable(divider)
        }

        listAppsRecycler.addItemDecoration(decor)

        return onCreateView
    }

    final override fun onPause() {
        super.onPause()
        // The safe call covers a pause before any resume has set blockedAppsData.
        blockedAppsData?.removeObserver(appsObserver)
    }

    /**
     * Throws IllegalStateException when the view is gone, so this must run only while the view exists.
     */
    final override fun onResume() {
        super.onResume()
        LOG.debug("onResume")
        viewModel.value.let { viewModel ->
            val blockedApps = MutableLiveData<List<AppInfo>>(viewModel.getBlockedApps())
            blockedAppsData = blockedApps
            // Tied to the view's lifecycle, so the observation also ends when the view is
            // destroyed. The LiveData already holds a value, so appsObserver receives it once the
            // owner is active.
            blockedApps.observe(viewLifecycleOwner, appsObserver)
            screenShotAdapter.items.clear()
            screenShotAdapter.items.addAll(apps)
            screenShotAdapter.notifyDataSetChanged()
            // For example, with no blacklisted launcher app the grid is empty and this text shows.
            noAppsBlockedText.visibility = if (apps.isEmpty()) View.VISIBLE else View.GONE
        }
    }
}
