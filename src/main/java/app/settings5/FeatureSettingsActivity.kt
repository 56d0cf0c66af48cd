/*
 * Detail screen for one feature. It decides which feature to show from the intent's "settings"
 * extra, or from the value saved under "settings_<taskId>" when that extra is absent. It then
 * binds title, detail text, animation, switch and buttons from the feature's FeatureItem and
 * attaches a handler obtained from the app component. onPause saves the shown feature under the
 * task key, and onDestroy removes that key unless the activity is only being recreated for a
 * configuration change. onNewIntent reloads when the requested feature changes. Dialog and switch
 * results come back through SettingsClickHandler.
 */
package app.settings5

import actions.support.FeatureHelper
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.window.embedding.ActivityEmbeddingController
import app.actions.support.AppContextHelper
import app.actions.support.FeatureType
import app.common.ActionCallback
import app.device.AnimationRestartHelper
import app.device.DeviceProperties
import app.device.Logger2
import app.feature2.FeatureItem
import app.feature2.FeatureStateEvent
import app.features.tutorialConfig
import app.handlers.DialogHandler
import app.preferences.PreferenceStore
import app.searchindex.SystemPropertiesReader
import app.ui.binding.SettingsDetailBinding
import app.ui.insets.InsetsListener
import com.motorola.actions.ui.settingsv4.SettingsDetailV4Activity
import debugsettings.DelayedAction

abstract class FeatureSettingsActivity : SettingsDetailV4Activity() {

    override val binding: SettingsDetailBinding by lazy {
        SettingsDetailBinding.inflate(layoutInflater)
    }

    val debugMenuListener = DebugMenuClickListener(this, 0)

    val actionCallback = ActionCallback(15)

    init {
        handlerProvider = (AppContextHelper.getApplication().component as app.provider4.AppComponent).getHandlers()
    }

    final override fun setupDebugMenu() {
        // The tap listener goes on the animation on production builds, or when neither the JVM
        // property nor the system property reports the debug menu enabled.
        val propertyEnabled = "enabled" == System.getProperty("debug.actions.debugmenu")
        val systemEnabled = SystemPropertiesReader.getSystemBoolean("debug.actions.debugmenu", false)
        if (DeviceProperties.isProductionBuild() || !propertyEnabled && !systemEnabled) {
            binding.lottieAnimation.setOnClickListener(debugMenuListener)
        }
    }

    final override val clickListener: View.OnClickListener get() = debugMenuListener

    final override fun handleSwitchEvent(event: FeatureStateEvent) {
        binding.switchView.switchControl.setChecked(event.isEnabled)
        val currentFeature = feature
        // The switch always mirrors the event, but FeatureHelper.update runs only when the new
        // state differs from the feature's default.
        if (event.isEnabled != currentFeature.defaultState) {
            FeatureHelper.update(currentFeature)
        }
    }

    final override fun loadData() {
        LOG5.debug("loadData")
        val key = preferenceKey
        val savedValue = PreferenceStore.getInt("com.motorola.actions_preferences", 0, key)
        // The intent extra wins; the saved value is used only when there is no intent or it lacks
        // "settings".
        val settingsFeature = FeatureType.fromValue(intent?.getIntExtra("settings", savedValue) ?: savedValue)
        feature = settingsFeature
        LOG5.debug("Loading data for $settingsFeature")
        try {
            featureItem = feature.tutorialConfig
            val handler = handlerProvider.getHandler(feature)
            featureHandler = handler
            // The handler is attached before binding, so listeners created during binding can
            // reach it.
            handler?.attach(this)
            featureItem?.let { item ->
                bindFeatureItem(item, resources.getString(item.titleId))
            }
        } catch (e: Resources.NotFoundException) {
            // A missing resource leaves feature already set but the screen partly bound.
            LOG5.errorWithThrowable("Unable to retrieve data for $feature", e)
        }
    }

    final override fun bindFeatureItem(item: FeatureItem, title: String) {
        binding.titleText.text = title
        binding.detailText.text = resources.getString(item.detailTextId)
        item.animationIdV5.let { animId ->
            if (animId != -1) {
                binding.lottieAnimation.setAnimation(animId)
            }
        }
        binding.learnMoreButton.text = resources.getString(item.tryButtonTextId)
        binding.switchView.setOnStateChangeListener(SettingsClickHandler(this, 0))
    }

    final override fun updateButtons() {
        // Both buttons start visible; each is hidden when featureItem is null or lacks that class.
        // The last listener argument (0 or 1) tells configuration from tutorial.
        binding.settingsButton.visibility = View.VISIBLE
        binding.learnMoreButton.visibility = View.VISIBLE
        featureItem?.configurationClass?.let { configClass ->
            binding.settingsButton.setOnClickListener(SettingsClickListener(this, configClass, 0))
        } ?: run {
            LOG5.debug("Disabling configuration button")
            binding.settingsButton.visibility = View.GONE
        }
        featureItem?.tutorialClass?.let { tutorialClass ->
            binding.learnMoreButton.setOnClickListener(SettingsClickListener(this, tutorialClass, 1))
        } ?: run {
            LOG5.debug("Disabling learnMore button")
            binding.learnMoreButton.visibility = View.GONE
        }
    }

    final override fun setupToolbar() {
        val toolbar = binding.toolbar
        val isEmbedded = ActivityEmbeddingController.getInstance(this).isActivityEmbedded(this)
        setSupportActionBar(toolbar)
        // The up arrow is hidden when this activity is embedded beside another via activity
        // embedding.
        supportActionBar?.setDisplayHomeAsUpEnabled(!isEmbedded)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbar.setNavigationOnClickListener(DebugMenuClickListener(this, 1))
        ViewCompat.setOnApplyWindowInsetsListener(toolbar, InsetsListener(23))
    }

    final override fun showDialog() {
        val dialog = (featureHandler as? DialogHandler)?.createDialog(
            SettingsClickHandler(this, 1),
            SettingsClickHandler(this, 2),
            this
        )
        // The field is overwritten even with null, so a previous dialog reference is dropped when
        // the handler cannot create one.
        activeDialog = dialog
        if (dialog != null && !dialog.isShowing) {
            dialog.show()
        }
    }

    val preferenceKey: String
        get() = "settings_$taskId"

    companion object {
        @JvmField
        val LOG5 = Logger2(FeatureSettingsActivity::class.java, "")
    }

    final override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        LOG5.debug("onCreate")
        // The visibility check uses the buttons as inflated, before updateButtons runs. With
        // neither visible, the scroll view gets an 80dp bottom margin, e.g. density 2.75 gives 220
        // px.
        setContentView(binding.root).also {
            binding.learnMoreButton.takeIf { lm ->
                lm.visibility == View.VISIBLE
            } ?: binding.settingsButton.takeIf { s ->
                s.visibility == View.VISIBLE
            } ?: binding.scrollView.let { view ->
                val params = view.layoutParams as ViewGroup.MarginLayoutParams
                val margin = (80f * resources.displayMetrics.density).toInt()
                params.setMargins(0, 0, 0, margin)
                view.layoutParams = params
            }
        }
        // loadData must precede updateButtons, which reads the featureItem that loadData sets.
        loadData()
        setupToolbar()
        setupDebugMenu()
        AnimationRestartHelper.addDelayedRestartListener(binding.lottieAnimation)
        binding.lottieAnimation.playAnimation()
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        updateButtons()
    }

    final override fun onDestroy() {
        super.onDestroy()
        LOG5.debug("onDestroy")
        (this.isFinishing || (!this.isChangingConfigurations)).takeIf { finishing -> finishing }
            ?.let {
                // On rotation, isChangingConfigurations is true and the activity is not finishing,
                // so the key survives and the recreated activity restores the feature from it.
                PreferenceStore.remove(preferenceKey)
                LOG5.debug("Last viewed feature was removed from SharedPreferences. $preferenceKey")
            } ?: Unit
    }

    final override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes loadData read the new extras.
        setIntent(intent)
        val featureValue = intent?.getIntExtra("settings", 0)
        // A missing extra reads as 0 and maps through FeatureType.fromValue(0).
        val feature = featureValue?.let { FeatureType.fromValue(it) }
        LOG5.debug("onNewIntent Feature: $feature")
        if (feature != this.feature) {
            loadData()
            updateButtons()
        }
        intent?.takeIf { it.hasExtra("EXTRA_SET_STATUS") }?.let {
            val status = it.getBooleanExtra("EXTRA_SET_STATUS", false)
            // Removing the extra from the stored intent keeps the status from being applied again.
            it.removeExtra("EXTRA_SET_STATUS")
            featureHandler?.setStatus(status)
        }
    }

    final override fun onPause() {
        super.onPause()
        LOG5.debug("onPause")
        // Saved as the ordinal, which loadData passes to FeatureType.fromValue when no extra is
        // given.
        PreferenceStore.saveFeature(feature.ordinal, preferenceKey)
        LOG5.debug("Last feature viewed: ${feature.name}")
    }

    final override fun onResume() {
        super.onResume()
        LOG5.debug("onResume")
        binding.scrollView.post(DelayedAction(3, this))
        featureItem?.let {
            // The handler's status is passed as null when no handler is attached.
            binding.switchView.switchControl.bind(it, featureHandler?.getStatus())
        }
    }

    /** The handler and runnable of the debug-menu tap counter, under the names its listener uses. */
    @JvmField
    val clickHandler: Handler = handler

    @JvmField
    val clickResetRunnable: Runnable = dispatchRunnable

    /** The feature shown, under the name this screen reads and sets it by. */
    var feature: FeatureType
        get() = featureType
        set(value) {
            featureType = value
        }
}
