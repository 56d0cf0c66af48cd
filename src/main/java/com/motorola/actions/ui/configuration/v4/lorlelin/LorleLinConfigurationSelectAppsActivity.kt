/*
 * Lists launcher apps, as AppListViewModel returns them, so the user can pick an app to add to the
 * blocked set; the screen closes once the adapter reports the new set. onCreate sets up the
 * toolbar, stores the list in packages, shows it and then calls setupSearchView. getPackages and
 * getSearchView are how BaseAppSelectionActivity reaches the list and the search field.
 */
package com.motorola.actions.ui.configuration.v4.lorlelin

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.blacklist.AppInfo
import app.blacklist.BlacklistStore
import configui.BaseAppSelectionActivity
import app.ui.binding.MainListBinding
import app.device.Logger2
import app.lorlelin.ui.AppListAdapter
import app.lorlelin.ui.AppListViewModel

class LorleLinConfigurationSelectAppsActivity : BaseAppSelectionActivity() {

    private val binding by lazy { MainListBinding.inflate(layoutInflater) }
    @get:JvmName("searchViewLazy")
    private val searchView by lazy { binding.mainSearchView }
    /**
     * Scoped to this activity and built by the application view model factory.
     */
    private val viewModel by viewModels<AppListViewModel> {
        ViewModelProvider.AndroidViewModelFactory.getInstance(
            application
        )
    }

    /**
     * Empty until onCreate loads it, so getPackages returns an empty list before then.
     */
    private var packages: List<AppInfo> = emptyList()

    /**
     * Builds a new layout manager and adapter on every call, from the list passed in rather than
     * from the stored field.
     */
    override fun showPackages(packages: List<AppInfo>) {
        binding.mainListView.apply {
            layoutManager = LinearLayoutManager(context)
            // The adapter reports the whole blocked set, the picked app included.
            adapter = AppListAdapter(packages) { blockedPackages: HashSet<String> ->
                BlacklistStore.saveBlacklist(blockedPackages)
                // Saving happens before finish, so the blocked set is stored even though the
                // picker closes at once.
                finish()
            }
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
        // Loaded on the main thread during onCreate, before showPackages and the search setup that
        // read it.
        packages = viewModel.getLauncherApps()
        showPackages(packages)
        setupSearchView()
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        LOG.debug("onDestroy")
    }

    companion object {
        val LOG: Logger2 = Logger2(LorleLinConfigurationSelectAppsActivity::class.java, "")
    }
}
