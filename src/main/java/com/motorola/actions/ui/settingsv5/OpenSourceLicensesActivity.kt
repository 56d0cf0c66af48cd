/*
 * Shows a screen with a toolbar and a web view, tints the status bar, navigation bar and
 * navigation divider with the surface color, and starts loading licenses in a coroutine tied to
 * the activity's lifecycle. onDestroy detaches and destroys the web view before the superclass
 * teardown runs.
 */
package com.motorola.actions.ui.settingsv5

import android.os.Bundle
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.ui2.BaseActionsActivity
import com.motorola.actions.R
import app.settings5.LoadLicensesCoroutine
import app.ui.binding.WebPageBinding
import kotlinx.coroutines.launch

class OpenSourceLicensesActivity : BaseActionsActivity() {

    val binding by lazy { WebPageBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.rootLayout)

        val toolbar = binding.toolbar

        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }

        // The navigation icon closes the activity instead of navigating up to a parent.
        toolbar.setNavigationOnClickListener { finish() }

        val color = ContextCompat.getColor(this, R.color.surface)
        window.statusBarColor = color
        window.navigationBarDividerColor = color
        window.navigationBarColor = color

        // lifecycleScope cancels this load if the activity is destroyed first.
        lifecycleScope.launch {
            LoadLicensesCoroutine(this@OpenSourceLicensesActivity).loadLicenses()
        }
    }

    override fun onDestroy() {
        // The web view is removed from its parent before destroy(), so it is no longer in the view
        // hierarchy when it is destroyed.
        val container = binding.webView.parent as? ViewGroup
        container?.removeView(binding.webView)
        binding.webView.destroy()

        super.onDestroy()
    }

    companion object {
        private const val defaultState = 0
    }
}
