/*
 * Lists launchable apps in a searchable picker for a tap-tap action, loading them inside the
 * activity's lifecycle coroutine scope rather than during onCreate itself. onCreate sets the
 * layout, subtitle and toolbar first. The coroutine then stores the apps in packages, fills the
 * list, hides the progress view and sets up search. Until it finishes, packages is empty, so
 * getSelectedPackages returns an empty list.
 */
package com.motorola.actions.ui.configuration.v5.taptap

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.view.ViewCompat
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.actions.support.AppContextHelper
import app.device.Logger2
import app.display.isFeatureEnabled
import app.taptap.ActionHandler
import app.taptap2.loadLaunchableApps as observeSelectedApps
import taptap.ui.PackageListAdapter
import app.ui.binding.ProgressListBinding
import app.ui.insets.MultiModeHelper
import app.blacklist.AppInfo as GenericApp
import configui.BaseAppSelectionActivity as BaseSettingsActivity
import com.motorola.actions.R
import kotlinx.coroutines.launch

class TapTapConfigurationSelectAppsActivityV5 : BaseSettingsActivity() {

    val binding: ProgressListBinding by lazy {
        ProgressListBinding.inflate(layoutInflater)
    }

    private val appSearchView: SearchView by lazy {
        binding.progressSearchView
    }

    /**
     * Taken from the application's component when the activity object is constructed, before
     * onCreate, so the application must already be set up by then.
     */
    val tapTapActionSelector =
                AppContextHelper.getActionsApplication().appComponent.tapTapActionSelectorProvider.get()

    @get:JvmName("getLoadedPackages") @set:JvmName("setLoadedPackages")
    var packages = listOf<GenericApp>()
    override fun getSelectedPackages(): List<GenericApp> {
        return packages
    }

    override fun getSearchView(): SearchView {
        return appSearchView
    }

    /**
     * The parameter shadows the packages property, so the adapter gets exactly the list passed in.
     */
    override fun populateAppList(packages: List<GenericApp>) {
        binding.mainListView.apply {
            layoutManager = LinearLayoutManager(context)
            // A tap stores the app, selects OpenApp and closes the picker.
            adapter = PackageListAdapter(packages, ActionHandler(13, this@TapTapConfigurationSelectAppsActivityV5))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logger.debug("onCreate")


        setContentView(binding.root)
        binding.subtitleTextView.text=resources.getString(R.string.tap_tap_select_action)
        binding.progressToolbar.apply {
            setSupportActionBar(this)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(this@TapTapConfigurationSelectAppsActivityV5.isFeatureEnabled())
            setNavigationOnClickListener { finish() }
            ViewCompat.setOnApplyWindowInsetsListener(this, MultiModeHelper(17))
        }
        binding.root.addOnLayoutChangeListener(View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> })
        window.setFlags(512, 512)

        // This scope is cancelled when the activity is destroyed, so a load still running at that
        // point never reaches the views. Search is set up only after packages holds the loaded
        // apps, and the progress view is hidden at the same time.
        lifecycle.coroutineScope.launch {
            packages = observeSelectedApps()
            populateAppList(packages)
            binding.progressList.visibility = View.GONE
            setupSearchView()
        }

        // Runs as soon as launch returns, usually before loading ends. With the feature check on,
        // the subtitle set above is hidden and the toolbar title shows instead.
        if (isFeatureEnabled())
        binding.subtitleTextView.visibility =View.GONE

    }

    override fun onDestroy() {
        super.onDestroy()
        logger.debug("onDestroy")
    }

    companion object {

        private val logger = Logger2(
            TapTapConfigurationSelectAppsActivityV5::class.java,
            ""
        )
    }
}
