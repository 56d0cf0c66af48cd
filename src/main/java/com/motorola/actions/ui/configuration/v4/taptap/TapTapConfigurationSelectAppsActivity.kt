/*
 * Builds its own list of launchable apps in onCreate from the package manager, keeps one entry per
 * package sorted by label, and shows the list through PackageListAdapter. Taps go to an
 * ActionHandler built with this activity. getPackages and getSearchView give
 * BaseAppSelectionActivity the list and the search field once setupSearchView runs at the end of
 * onCreate. tapTapActionSelector is fetched from the application component when the activity
 * object is constructed.
 */
package com.motorola.actions.ui.configuration.v4.taptap

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import app.blacklist.AppInfo
import com.motorola.actions.core.ActionsApplication
import configui.BaseAppSelectionActivity
import app.actions.support.AppContextHelper
import app.taptap.ActionHandler
import app.ui.binding.MainListBinding
import app.device.Logger2
import app.valbevex4.MultiTypeHandler
import app.taptap3.TapTapActionSelector
import taptap.ui.PackageListAdapter

class TapTapConfigurationSelectAppsActivity : BaseAppSelectionActivity() {

    /**
     * Resolved at construction, from the application's graph.
     */
    val tapTapActionSelector: TapTapActionSelector =
        AppContextHelper.getActionsApplication().appComponent.tapTapActionSelectorProvider.get()

    val binding by lazy { MainListBinding.inflate(layoutInflater) }
    @get:JvmName("searchViewLazy")
    private val searchView by lazy { binding.mainSearchView }
    /**
     * Empty until onCreate fills it.
     */
    private var packages: List<AppInfo> = emptyList()

    override fun showPackages(packages: List<AppInfo>) {
        binding.mainListView.apply {
            layoutManager = LinearLayoutManager(context)
            // A tap stores the app, selects OpenApp and closes the picker.
            adapter = PackageListAdapter(packages, ActionHandler(9, this@TapTapConfigurationSelectAppsActivity))
        }
    }

    override fun getPackages(): List<AppInfo> {
        return packages
    }

    override fun getSearchView(): SearchView {
        return searchView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LOG.debug("onCreate")
        // The cast to ActionsApplication throws ClassCastException if the handler's target is
        // anything else.
        val packageManager =
            (MultiTypeHandler.getInstance().target as ActionsApplication).packageManager
        // ACTION_MAIN with CATEGORY_LAUNCHER matches launcher activities, so a package with two of
        // them appears twice in the result.
        val launchIntent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val activities: MutableList<ResolveInfo> = packageManager.queryIntentActivities(
            launchIntent,
            PackageManager.GET_META_DATA
        )
        val pList: MutableList<AppInfo> = ArrayList()
        for (activity in activities) {
            val activityInfo = activity.activityInfo
            val applicationInfo = activityInfo.applicationInfo
            val packageName = activityInfo.packageName
            // Label and icon come from the application, not the activity, so every entry for one
            // package carries the same name. Each entry loads them on the main thread.
            val appName = applicationInfo.loadLabel(packageManager).toString()
            val icon = applicationInfo.loadIcon(packageManager)
            pList.add(AppInfo(appName, packageName, icon))
        }
        // Deduplicates by package, and the first entry wins. Packages that share a label each
        // keep their own row.
        val appSet = HashSet<String>()
        val mfList: MutableList<AppInfo> = java.util.ArrayList<AppInfo>()
        for (app in pList) {
            if (appSet.add(app.packageName)) {
                mfList.add(app)
            }
        }

        // The comparison is case-sensitive, so the labels Maps, apple and Zoom sort as Maps, Zoom,
        // apple.
        packages = mfList.sortedWith(Comparator { first, second -> compareValues(first.appName, second.appName) })

        // The list is built before the content view is set, so showPackages below has its data
        // ready.
        setContentView(binding.root)
        setSupportActionBar(binding.mainToolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
        }

        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.mainToolbar.setNavigationOnClickListener { finish() }

        binding.root.addOnLayoutChangeListener(View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> })
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        // setupSearchView runs after the list is shown, with packages already set for getPackages.
        showPackages(packages)
        setupSearchView()
    }

    override fun onDestroy() {
        super.onDestroy()
        LOG.debug("onDestroy")
    }

    companion object {
        private val LOG: Logger2 = Logger2(TapTapConfigurationSelectAppsActivity::class.java, "")
    }
}
