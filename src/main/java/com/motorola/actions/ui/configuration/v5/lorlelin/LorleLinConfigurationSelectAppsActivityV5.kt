/*
 * Shows the launcher apps in a searchable list and hands the one the user taps back to the caller.
 * onCreate reads the apps from the view model into packages, sets up the toolbar and subtitle,
 * then passes the list to populateAppList and calls the base class's setupSearchView.
 * getSelectedPackages and getSearchView give the base class that stored list and the toolbar's
 * search field. A tap sets the activity result and closes the screen.
 */
package com.motorola.actions.ui.configuration.v5.lorlelin

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.device.Logger2
import app.display.isFeatureEnabled
import app.lorlelin.ui.appPickAdapter as AppListAdapter
import app.lorlelin.ui.activityName
import app.lorlelin.ui.AppListViewModel
import app.ui.binding.ProgressListBinding
import app.ui.insets.MultiModeHelper
import configui.BaseAppSelectionActivity as BaseSettingsActivity
import app.blacklist.AppInfo as GenericApp
import app.ui.settings.SettingsLayoutListener as LayoutChangeListener
import com.motorola.actions.R

class LorleLinConfigurationSelectAppsActivityV5 : BaseSettingsActivity() {

    val binding: ProgressListBinding by lazy {
        ProgressListBinding.inflate(layoutInflater)
    }

    private val appSearchView: SearchView by lazy {
        binding.progressSearchView
    }

    private val viewModel by viewModels<AppListViewModel>()

    /**
     * The JVM accessors are renamed, so Java code sees getLoadedPackages and setLoadedPackages
     * instead of getPackages and setPackages.
     */
    @get:JvmName("getLoadedPackages") @set:JvmName("setLoadedPackages")
    var packages = listOf<GenericApp>()
    override fun getSelectedPackages(): List<GenericApp> {
        return packages
    }

    override fun getSearchView(): SearchView {
        return appSearchView
    }

    /**
     * The parameter shadows the packages property, so the adapter shows the list passed in, not
     * the stored one. Each call builds a new layout manager and adapter.
     */
    override fun populateAppList(packages: List<GenericApp>) {
        binding.mainListView.apply {
            layoutManager = LinearLayoutManager(context)
            // A click sets result code 127 with the app's package name and activity name as
            // extras, then finishes, so the caller reads the choice from the returned Intent.
            adapter = AppListAdapter(packages) { genericApp ->
                setResult(127, Intent().apply {
                    putExtra("com.motorola.actions.EXTRA_PACKAGE", genericApp.packageName)
                    putExtra("com.motorola.actions.EXTRA_ACTIVITY", genericApp.activityName)
                })
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logger.debug("onCreate")

        // The apps are read synchronously here, before the layout is set, so the list is filled
        // within this same onCreate pass.
        packages = viewModel.getLauncherApps()
        setContentView(binding.root)

        binding.progressToolbar.apply {
            setSupportActionBar(this)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(this@LorleLinConfigurationSelectAppsActivityV5.isFeatureEnabled())
            setNavigationOnClickListener { finish() }
            ViewCompat.setOnApplyWindowInsetsListener(this, MultiModeHelper(16))
        }

        // Exactly one label shows: with the feature check off, the toolbar title is hidden and the
        // subtitle carries the label; with it on, the title shows and the subtitle is removed from
        // layout.
        if (!isFeatureEnabled())
            binding.subtitleTextView.text =
                getString(R.string.lorlelin_configuration_select_activity_label)
        else
            binding.subtitleTextView.visibility = View.GONE

        binding.root.addOnLayoutChangeListener(LayoutChangeListener(3))
        // Passing the same value as both flags and mask only turns those bits on and leaves the
        // other window flags as they were.
        window.setFlags(512, 512)
        populateAppList(packages)
        setupSearchView()
        window.setFlags(512, 512)
    }

    override fun onDestroy() {
        super.onDestroy()
        logger.debug("onDestroy")
    }

    companion object {

        private val logger = Logger2(
            LorleLinConfigurationSelectAppsActivityV5::class.java, ""
        )
    }
}
