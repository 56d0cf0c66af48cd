/*
 * Shows the blocked-apps list on the screenshot settings screen and drives the activity's save
 * button. onCreateView fills a RecyclerView with a ScreenshotAdapter from the view model's blocked
 * apps and shows the button, and onViewCreated finds the two labels. onResume reloads the list,
 * refills the adapter, observes a fresh LiveData that hides the list when it is empty, and picks
 * the subtitle. onPause drops that observer and onDestroyView hides the button again.
 * updateShortcutUi enables or dims the content and sets the button's click listener from
 * screenshotState.
 */
package app.lorvonia

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.blacklist.AppInfo
import app.device.BooleanFlag
import app.device.Logger2
import app.feature.settings.ToggleState
import app.lorlelin.BaseSettingsFragment
import app.lorlelin.LorleLinSettingsFragment
import app.lorlelin.ViewClickListener
import app.lorlelin.ui.AppListViewModel
import app.lorlelin.ui.ScreenshotAdapter
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.motorola.actions.R
import com.motorola.actions.ui.configuration.v5.lorlelin.LorleLinConfigurationSelectAppsActivityV5
import jalnetor.ui.MultiClickListener

open class LorleLinAppsFragment : LorleLinSettingsFragment() {
    private lateinit var listAppsRecycler: RecyclerView
    private var emptyTitle: TextView? = null
    private var subtitle: TextView? = null
    private var settingsButton: FloatingActionButton? = null
    private lateinit var screenShotAdapter: ScreenshotAdapter
    private var apps: List<AppInfo> = emptyList()
    /**
     * Recreated on every resume and null before the first one, which is why onPause reaches it
     * through ?.
     */
    private var blockedApps: MutableLiveData<List<AppInfo>>? = null

    private val viewModel by viewModels<AppListViewModel>()

    /**
     * An empty list sets the RecyclerView to GONE; one or more apps make it VISIBLE.
     */
    private val appsObserver = Observer<List<AppInfo>> {
        val visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
        listAppsRecycler.visibility = visibility
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?,
    ): View {
        logger.debug("onCreateView")
        val baseView = super.onCreateView(inflater, viewGroup, bundle)
        // apps is first assigned here and is read again from the view model on every resume.
        apps = viewModel.getBlockedApps()
        // Both !! require super to return a view and that view to contain app_list; otherwise a
        // NullPointerException is thrown.
        listAppsRecycler = baseView!!.findViewById<RecyclerView>(R.id.app_list)!!
        // The adapter gets its own mutable copy; otherwise clearing it in onResume() would also empty
        // apps before addAll.
        val adapter = ScreenshotAdapter(ArrayList(apps), 1)
        screenShotAdapter = adapter
        listAppsRecycler.adapter = adapter
        // The save button sits in the activity's view, not in this fragment's layout; a null result
        // leaves settingsButton null.
        val parentView = activity
        settingsButton = parentView?.findViewById(R.id.save)
        settingsButton?.visibility = View.VISIBLE
        return baseView
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // The button belongs to the outer view, so it must be hidden again when this view goes.
        settingsButton?.visibility = View.GONE
    }

    final override fun onPause() {
        super.onPause()
        // The observer is removed here because onResume attaches it again to a new LiveData each
        // time.
        blockedApps?.removeObserver(appsObserver)
    }

    final override fun onResume() {
        super.onResume()
        logger.debug("onResume")
        apps = viewModel.getBlockedApps()
        // The LiveData starts out holding apps, so the observer gets the current list as soon as
        // the view lifecycle is active.
        blockedApps = MutableLiveData<List<AppInfo>>(apps).apply { observe(viewLifecycleOwner, appsObserver) }
        val newApps = apps
        // Clearing and then adding replaces the adapter's rows wholesale, and notifyDataSetChanged
        // redraws them all.
        screenShotAdapter.items.clear()
        screenShotAdapter.items.addAll(newApps)
        screenShotAdapter.notifyDataSetChanged()
        emptyTitle?.setText(R.string.no_apps_title)
        // The subtitle for an empty list is no_apps_subtitle; for a non-empty list it is
        // can_add_apps when the flag is set, else all_apps_added.
        subtitle?.setText(
            if (apps.isEmpty()) {
                R.string.no_apps_subtitle
            } else if (BooleanFlag.getFlag()) {
                R.string.can_add_apps
            } else {
                R.string.all_apps_added
            }
        )
    }

    final override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // These stay null when contentLayout is null; onResume() only uses them through safe calls.
        emptyTitle = contentLayout?.findViewById(R.id.title_label1)
        subtitle = contentLayout?.findViewById(R.id.title_label2)
    }

    final override fun getInteractionListener(): BaseSettingsFragment = this

    final override fun onFinishClicked(): Int = R.layout.quick_screenshot_apps_fragment

    final override fun getDefaultTitleResId(): Int = R.string.apps_title

    final override fun updateShortcutUi() {
        logger.debug("setupSettingsButton")
        // Only ENABLED keeps the content fully opaque and enabled and makes the button open the
        // app selection activity; any other state sets the content to half alpha, disables it and
        // gives the button ViewClickListener(2).
        if (screenshotState == ToggleState.ENABLED) {
            val intent = Intent(activity, LorleLinConfigurationSelectAppsActivityV5::class.java)
            contentLayout?.run {
                isEnabled = true
                alpha = 1f
            }
            settingsButton?.setOnClickListener(
                MultiClickListener(
                    this,
                    8,
                    intent
                )
            )
        } else {
            contentLayout?.run {
                isEnabled = false
                alpha = 0.5f
            }
            settingsButton?.setOnClickListener(
                ViewClickListener(2)
            )
        }
    }

    companion object {
        /**
         * A single logger shared by all instances of the fragment.
         */
        private val logger = Logger2(LorleLinAppsFragment::class.java, "")

        /** The fragment's logger, as the settings button's click listener reads it. */
        @JvmField
        val LOG: Logger2 = logger
    }
}
