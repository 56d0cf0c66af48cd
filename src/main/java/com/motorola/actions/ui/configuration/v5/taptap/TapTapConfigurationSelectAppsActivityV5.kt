package com.motorola.actions.ui.configuration.v5.taptap

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.view.ViewCompat
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.actions.support.AppContextHelper
import app.device.Logger2
import app.display.isFeatureEnabled
import app.taptap2.observeSelectedApps
import taptap.ui.PackageListAdapter
import app.ui.binding.ProgressListBinding
import app.ui.insets.MultiModeHelper
import app.ui.settings.BaseSettingsActivity
import app.ui.settings.GenericApp
import app.ui.settings.LayoutChangeListener
import com.motorola.actions.R
import kotlinx.coroutines.launch

/**
 * Same picker pattern, but the result carries the package under Intent.EXTRA_PACKAGE_NAME and the
 * activity under "activity", so callers must read these keys, not the quick screenshot ones.
 */
class TapTapConfigurationSelectAppsActivityV5 : BaseSettingsActivity() {

    val binding: ProgressListBinding by lazy {
        ProgressListBinding.inflate(layoutInflater)
    }

    private val appSearchView: SearchView by lazy {
        binding.searchView
    }

    private val tapTapSettings =
                AppContextHelper.getActionsApplication().appComponent.tapTapFeatureManager

    /**
     * Starts empty; getSelectedPackages returns whatever list was last assigned here.
     */
    var packages = listOf<GenericApp>()
    override fun getSelectedPackages(): List<GenericApp> {
        return packages
    }

    override fun getSearchView(): SearchView {
        return appSearchView
    }

    override fun populateAppList(packages: List<GenericApp>) {
        binding.appActionRecyclerview.apply {
            layoutManager = LinearLayoutManager(context)
            // A tap returns a single app with result code 127 and closes the picker.
            adapter = PackageListAdapter(packages) { genericApp ->
                setResult(127,
                    Intent().apply {
                    putExtra(Intent.EXTRA_PACKAGE_NAME, genericApp.packageName)
                    putExtra("activity",genericApp.activityName)
                        })
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logger.debug("onCreate")


        setContentView(binding.root)
        // Text is set unconditionally; the check at the end of onCreate hides it when the feature
        // is enabled.
        binding.textView.text=resources.getString(R.string.tap_tap_select_action)
        binding.selectAppsToolbar.apply {
            setSupportActionBar(this)
            supportActionBar?.T(true)
            supportActionBar?.V(isFeatureEnabled(this@TapTapConfigurationSelectAppsActivityV5))
            setNavigationOnClickListener { finish() }
            ViewCompat.setOnApplyWindowInsetsListener(this, MultiModeHelper(17))
        }
        binding.root.addOnLayoutChangeListener(LayoutChangeListener(4))
        window.setFlags(512, 512)

        // Tied to the activity lifecycle scope, so this observation is cancelled when the activity
        // is destroyed.
        lifecycle.coroutineScope.launch {  observeSelectedApps() }

        if (isFeatureEnabled(this))
        binding.textView.visibility =View.GONE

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
