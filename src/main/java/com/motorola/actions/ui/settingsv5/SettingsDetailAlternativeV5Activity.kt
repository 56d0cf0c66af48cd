/*
 * Shows the detail screen for one feature, chosen by the "settings" int extra. It binds the texts,
 * image, buttons and switch from that feature's tutorial config and sends switch changes to the
 * feature's handler. onCreate sets the layout, then runs loadData, setupToolbar, setupLottieClick
 * and setupButtons in that order, so the buttons read the featureItem that loadData set. onResume
 * refreshes the switch from the handler's status, and handleSwitchEvent pushes enabled-state
 * events into the switch. onNewIntent reloads only when the feature changes, and it can apply a
 * one-time status from EXTRA_SET_STATUS.
 */
package com.motorola.actions.ui.settingsv5

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import androidx.window.embedding.ActivityEmbeddingController
import com.motorola.actions.R
import com.motorola.actions.ui.settingsv4.SettingsDetailV4Activity
import app.ui.binding.AbstractSettingsBinding
import app.device.Logger2 as Logger
import app.provider4.AppComponent
import discovery.FdnExperience
import app.feature2.FeatureItem
import app.feature2.FeatureStateEvent
import com.motorola.actions.ui.settingsv4.FeatureStateLogger
import app.di2.FeatureHandlers
import app.actions.support.AppContextHelper
import app.actions.support.FeatureType
import app.util2.AppUtils

class SettingsDetailAlternativeV5Activity : SettingsDetailV4Activity() {

    private val alternativeBinding by lazy { AbstractSettingsBinding.inflate(layoutInflater) }

    init {
        // handlerProvider is set at construction, before onCreate calls loadData, which needs it
        // to look up handlers.
        handlerProvider = (AppContextHelper.getInstance().appComponent() as AppComponent)
            .featureHandlersProvider.get() as FeatureHandlers
    }

    override fun handleSwitchEvent(event: FeatureStateEvent) {
        alternativeBinding.switchView.switchControl.updateState(
            event.enabled
        )
        // The switch is always updated, but a state change is logged only when the event differs
        // from featureType.isEnabled.
        if (event.enabled != featureType.isEnabled) {
            FeatureStateLogger.logStateChange(featureType)
        }
    }

    override fun loadData() {
        // A null intent and a missing extra both give feature id 0.
        val featureNumber =
            if (intent != null) intent.getIntExtra("settings", 0) else 0

        featureType = FeatureType.fromId(featureNumber)

        logger.debug("Loading data for $featureType")

        // Only missing resources are caught; featureHandler may already be attached when
        // bindItem fails.
        try {
            featureItem = AppUtils.getTutorialConfig(featureType)
            featureHandler = handlerProvider.getHandler(featureType)
            featureHandler?.attach(this)

            featureItem?.let {
                // The subtitle comes from titleTextId, while bindItem fills the title view from
                // detailTextId.
                val subtitle = resources.getString(it.titleTextId)
                bindItem(it, subtitle)
            }
        } catch (ex: Resources.NotFoundException) {
            logger.debug("Unable to retrieve data for $featureType")
        }
    }

    override fun bindItem(item: FeatureItem, subtitle: String?) {
        alternativeBinding.subtitleView.text = subtitle
        alternativeBinding.titleView.text = resources.getString(item.detailTextId)
        // -1 means there is no image, and the icon view then keeps what the layout gave it.
        if (item.backgroundImageResourceId != -1) {
            alternativeBinding.iconView.setImageResource(item.backgroundImageResourceId)
        }
        alternativeBinding.learnMoreButton.text = resources.getString(item.tryButtonTextId)
        // Replaced on every bind, so switch changes reach only the current featureHandler.
        alternativeBinding.switchView.onStateChangeListener = { enabled ->
            featureHandler?.setStatus(enabled)
        }
    }

    public override fun setupButtons() {
        // Both buttons are made visible first and then hidden with GONE when their target class is
        // null, so rebinding to a new feature can show a button that was hidden before.
        alternativeBinding.settingsButton.visibility = View.VISIBLE
        alternativeBinding.learnMoreButton.visibility = View.VISIBLE

        val configurationClass = featureItem?.configurationClass
        if (configurationClass != null) {
            alternativeBinding.settingsButton.setOnClickListener {
                startActivity(Intent(this, configurationClass))
            }
        } else {
            logger.debug("Disabling configuration button")
            alternativeBinding.settingsButton.visibility = View.GONE
        }

        val tutorialClass = featureItem?.tutorialClass
        if (tutorialClass != null) {
            alternativeBinding.learnMoreButton.setOnClickListener {
                startActivity(Intent(this, tutorialClass))
            }
        } else {
            logger.debug("Disabling learnMore button")
            alternativeBinding.learnMoreButton.visibility = View.GONE
        }
    }

    override fun refreshSwitch() {
        // This does nothing until loadData sets featureItem, and the status passed is null when no
        // handler was attached.
        featureItem?.let { item ->
            alternativeBinding.switchView.switchControl.bind(
                item, featureHandler?.getStatus()
            )
        }
    }

    override fun setupToolbar() {
        val toolbar: Toolbar = alternativeBinding.toolbar

        // The back arrow is hidden while this activity is shown embedded next to another one
        val isEmbedded =
            ActivityEmbeddingController.getInstance(this).isActivityEmbedded(this)

        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(!isEmbedded)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // This listener finishes the activity even though the back arrow is hidden when the
        // activity is embedded.
        toolbar.setNavigationOnClickListener { finish() }
        toolbar.navigationIcon?.setTint(getColor(R.color.primary))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logger.debug("onCreate")

        FdnExperience.handleFeatureDiscoveryIntent(this, intent)

        setContentView(alternativeBinding.root)

        // This runs before setupButtons, so it sees the layout's own visibilities and not the
        // feature's. When neither button is visible, the scroll view gets a bottom margin of 80dp,
        // for example 240 px at density 3.0.
        if (alternativeBinding.learnMoreButton.visibility != View.VISIBLE &&
            alternativeBinding.settingsButton.visibility != View.VISIBLE) {
            val layoutParams: ViewGroup.MarginLayoutParams =
                alternativeBinding.scrollView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(
                0, // left
                0, // top
                0, // right
                (80f * resources.displayMetrics.density).toInt()  // bottom
            )
            alternativeBinding.scrollView.layoutParams = layoutParams
        }

        loadData()
        setupToolbar()
        setupLottieClick()

        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen bounds, so the content
        // draws under the system bars.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        setupButtons()

        val windowInsetsController = window.decorView.windowInsetsController
        // A value of 0 with the light-status-bars mask clears that appearance, so the status bar
        // icons are drawn light.
        windowInsetsController?.setSystemBarsAppearance(
            0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        )
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes loadData read the extras of this new intent instead of the old one.
        setIntent(intent)

        val feature: Number? = intent?.getIntExtra("settings", 0)
        val featureType = feature?.toInt()?.let { FeatureType.fromId(it) }

        logger.debug("onNewIntent Feature: $featureType")

        // The new feature is compared with this.featureType before loadData overwrites it, so the
        // same feature does not reload.
        if (featureType != this.featureType) {
            loadData()
            setupButtons()
        }

        if (intent?.hasExtra("EXTRA_SET_STATUS") == true) {
            val status = intent.getBooleanExtra("EXTRA_SET_STATUS", false)
            // The extra is removed so that a later read of this intent does not apply the status
            // again.
            intent.removeExtra("EXTRA_SET_STATUS")
            featureHandler?.setStatus(status)
        }
    }

    override fun onResume() {
        super.onResume()
        logger.debug("onResume v5")
        // Refreshing on every resume picks up status changes made while the screen was not shown.
        refreshSwitch()
    }

    companion object {
        @JvmField val logger =
            Logger(SettingsDetailAlternativeV5Activity::class.java, "")
    }
}
