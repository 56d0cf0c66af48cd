/*
 * Shows the detail screen for one feature, picked by the "settings" int extra. loadData turns that
 * id into a FeatureType, a FeatureItem and a FeatureHandler, then binds the title, text, animation
 * and switch. setupButtons wires the configuration and tutorial buttons from the same FeatureItem.
 * The handler answers through onHandlerEvent, which sends every SettingsEvent to
 * handleResultEvent; that method updates the switch, shows dialogs, launches tutorials, shows
 * permission rationales or requests the camera permission. Camera permission results come back in
 * onRequestPermissionsResult, which may feed new events into that same path. loadData has to run
 * before setupButtons and refreshSwitch, because both read the fields it sets.
 */
package com.motorola.actions.ui.settingsv4

import actions.support.FeatureHelper
import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import app.actions.support.AppContextHelper
import app.actions.support.FeatureType
import app.compose.view.DispatchRunnable
import app.device.DeviceProperties
import app.device.Logger2
import app.device.SystemUtils2
import app.di2.TalriZaHandler
import app.di2.FeatureHandlers
import app.di2.SplitScreenSettingsHandler
import app.feature2.FeatureItem
import app.feature2.PermissionRequest
import app.feature2.SettingsEvent
import app.feature2.SettingsEvents
import app.feature2.SwitchEvent
import app.provider4.AppComponent
import app.screentimeout.PermissionChecks
import app.searchindex.SystemPropertiesReader
import app.settings4.SettingsButtonListener
import app.settings4.SettingsClickHandler
import app.settings4.SettingsEventHandler
import app.ui.binding.SettingsDetailV4Binding
import app.ui.settings.SettingsLayoutListener
import app.ui2.PermissionRationaleDialog
import app.util2.AppUtils
import com.motorola.actions.ui.settings.SettingsMenuActivity
import com.motorola.actions.ui.settingsv4.view.SwitchView
import handlers.ActivityDelegate
import handlers.CameraPermissionHandler
import handlers.DialogProvider
import handlers.FeatureHandler
import handlers.HandlerEventListener
import handlers.PermissionHandler
import handlers.TutorialHandler

/**
 * Detail screen that the feature handler calls back into; loadData registers this activity as the
 * handler's callback.
 */
open class SettingsDetailV4Activity : SettingsMenuActivity(), HandlerEventListener {
    open val binding: SettingsDetailV4Binding by lazy { SettingsDetailV4Binding.inflate(layoutInflater) }

    /** The feature shown; its configuration screen gets it as the "configuration" extra. */
    @JvmField
    var configuration = FeatureType.NOT_VALID

    /**
     * Alias for configuration: reads and writes go to the same field, so Java callers of the field
     * and Kotlin callers of the property always agree.
     */
    protected var featureType: FeatureType
        get() = configuration
        set(value) {
            configuration = value
        }
    /**
     * Null until loadData runs, and replaced on every later loadData; onDestroy clears its
     * callback so the handler no longer refers to this activity.
     */
    protected var featureHandler: FeatureHandler? = null
    protected var featureItem: FeatureItem? = null

    lateinit var handlerProvider: FeatureHandlers
    /**
     * Mode 0 instance, attached only to the animation view; the toolbar gets its own mode 1
     * instance in setupToolbar.
     */
    private val clickHandler = SettingsClickHandler(this, 0)

    open val clickListener: View.OnClickListener
        get() = clickHandler

    private var settingsDialog: Dialog? = null
    @JvmField
    var clickCount = 0
    val handler = Handler(Looper.getMainLooper())
    val dispatchRunnable = DispatchRunnable(29, this)

    private val featureHelper = FeatureHelper(15)

    init {
        // Runs at construction, before onCreate, so loadData can call getHandler; it assumes the
        // application component is an AppComponent, and any other type fails the cast.
        handlerProvider =
            (AppContextHelper.getApplication().component as AppComponent).featureHandlersProvider.get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LOG.debug("onCreate")

        // The steps run in a fixed order: the content view must exist before anything touches
        // binding views, and loadData must fill featureItem before setupButtons reads it.
        setContentView(binding.root)
        binding.root.addOnLayoutChangeListener(SettingsLayoutListener(5))

        loadData()

        setupToolbar()

        setupLottieClick()

        // FLAG_LAYOUT_NO_LIMITS lets the window lay out past the screen bounds, for example behind
        // the system bars.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        setupButtons()
    }

    open fun setupLottieClick() {
        val lottieInspection = "enabled" == System.getProperty("debug.actions.debugmenu")
        val debugMenu = SystemPropertiesReader.getSystemBoolean("debug.actions.debugmenu", false)

        // The click listener is attached on user builds, or otherwise only when neither the JVM
        // property equals "enabled" nor the system boolean is true; a non-user build with the
        // debug menu turned on gets no listener here.
        if (DeviceProperties.isUserBuild() || !lottieInspection && !debugMenu) {
            binding.lottieAnimation.setOnClickListener(clickListener)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        featureHandler?.clearCallback()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stores the new intent so that loadData, which reads getIntent(), sees the new extras.
        setIntent(intent)

        val feature = intent?.getIntExtra("settings", 0)?.run {
            FeatureType.fromId(this)
        }

        LOG.debug("onNewIntent Feature: $feature")

        // featureType still holds the old feature at this point. If the new intent names the same
        // feature, nothing is reloaded and the animation does not replay, but EXTRA_SET_STATUS
        // below is still applied.
        if (feature != featureType) {
            loadData()
            setupButtons()
            binding.lottieAnimation.playAnimation()
        }

        intent?.let {
            if (it.hasExtra("EXTRA_SET_STATUS")) {
                val status = it.getBooleanExtra("EXTRA_SET_STATUS", false)
                // The extra is removed from the intent that setIntent now holds, so a later read
                // of getIntent() does not find the status again.
                it.removeExtra("EXTRA_SET_STATUS")
                featureHandler?.applyToggle(status)
            }
        }
    }

    override fun onPause() {
        super.onPause()

        // Cancels the feature dialog when the screen is paused, so no dialog stays up while the
        // activity is in the background.
        if (settingsDialog?.isShowing == true) {
            settingsDialog?.cancel()
        }
    }

    override fun onResume() {
        super.onResume()
        LOG.debug("onResume v4")
        // Re-reads the handler state each time the activity comes back to the foreground.
        refreshSwitch()
    }

    open fun loadData() {
        // A missing extra becomes 0, which is passed to FeatureType.fromId.
        val featureNumber = intent?.getIntExtra("settings", 0) ?: 0
        featureType = FeatureType.fromId(featureNumber)

        LOG.debug("Loading data for $featureType")
        // If getTutorialConfig throws, featureItem and featureHandler keep their old values (null
        // on first load). If a later getString throws, both are already replaced but the views
        // stay unbound.
        try {
            featureItem = AppUtils.getTutorialConfig(featureType)

            featureHandler = handlerProvider.getHandler(featureType)
            featureHandler?.setCallback(this)

            featureItem?.let {
                val title = resources.getString(it.titleTextId)
                bindItem(it, title)
            }
        } catch (ex: Resources.NotFoundException) {
            LOG.debug("Unable to retrieve data for $featureType")
        }
    }

    open fun bindItem(item: FeatureItem, title: String?) {
        binding.titleText.text = title

        binding.detailText.text =
            resources.getString(item.detailTextId)

        // -1 means the item has no animation; the view then keeps whatever animation it already
        // had.
        item.videoId.takeIf { it != -1 }?.let {
            binding.lottieAnimation.setAnimation(it)
        }

        binding.actionButton.text =
            resources.getString(item.tryButtonTextId)

        // User toggles go to onSwitchClicked, which passes the new state to the handler's
        // applyToggle.
        binding.switchView.onStateChangeListener = { enabled -> this.onSwitchClicked(enabled) }
    }

    fun onSwitchClicked(enabled: Boolean) {
        LOG.debug("onSwitchClicked - $featureType")
        featureHandler?.applyToggle(enabled)
    }

    open fun refreshSwitch() {
        // Does nothing when loadData found no item. status is null when there is no handler, and
        // bind receives that null as is.
        featureItem?.let { item ->
            val switch: SwitchView = binding.switchView

            val status = featureHandler?.getState()

            switch.switchControl.bind(item, status)
        }
    }

    open fun setupToolbar() {
        val toolbar = binding.toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbar.setNavigationOnClickListener(SettingsClickHandler(this, 1))
    }

    open fun setupButtons() {
        // Both buttons are made visible first because onNewIntent calls this again, and a previous
        // feature may have hidden one of them.
        binding.configButton.visibility = View.VISIBLE
        binding.actionButton.visibility = View.VISIBLE

        val configClass = featureItem?.configurationClass
        if (featureItem == null || configClass == null) {
            LOG.debug("Disabling configuration button")
            binding.configButton.visibility = View.GONE
        } else {
            binding.configButton.setOnClickListener(SettingsButtonListener(this, configClass, 0))
        }

        val learnClass = featureItem?.tutorialClass
        if (featureItem != null && learnClass != null) {
            binding.actionButton.setOnClickListener { openTutorial(learnClass) }
        } else {
            LOG.debug("Disabling learnMore button")
            binding.actionButton.visibility = View.GONE
        }
    }

    fun openTutorial(tutorialClass: Class<*>) {
        val handler = featureHandler
        // The camera check applies only to CameraPermissionHandler handlers, which are cast to
        // TalriZaHandler. When the camera permission is required and not granted, snackId 1 is set
        // and PERMISSION_RATIONALE goes through the handler's callback instead of launching.
        if (handler is CameraPermissionHandler) {
            val attentiveHandler = handler as TalriZaHandler
            if (SystemUtils2.requiresCameraPermission()) {
                val permissionState = AppContextHelper.getApplication()
                    .checkSelfPermission(Manifest.permission.CAMERA)
                if (permissionState != PackageManager.PERMISSION_GRANTED) {
                    TalriZaHandler.LOG.debug("Camera Permission denied")
                    attentiveHandler.snackId = 1
                    attentiveHandler.callbackHandler?.onHandlerEvent(SettingsEvents.PERMISSION_RATIONALE)
                    return
                }
                TalriZaHandler.LOG.debug("Permission GRANTED")
            }
        }

        val intent = Intent(this, tutorialClass)
        // The intent is logged and passed through resolveLaunchIntent before it is started.
        FeatureStateLogger.logLaunch(intent)
        FeatureHelper.resolveLaunchIntent(this, intent)

        startActivity(intent)
    }

    fun sourceCode(): String {
        // Returns "q" only when the extra is present and true; missing extras or false give "s".
        return intent?.extras?.getBoolean("extra_context_android_settings")
            ?.takeIf { it }
            ?.let { "q" } ?: "s"
    }

    open fun showDialog() {
        // Only a DialogProvider handler yields a dialog; for any other handler settingsDialog
        // becomes null, so onPause has nothing to cancel.
        settingsDialog = (featureHandler as? DialogProvider)
            ?.createDialog(
                SettingsEventHandler(this, 1),
                SettingsEventHandler(this, 2),
                this
            )
        settingsDialog?.takeUnless { it.isShowing }?.show()
    }

    fun handleResultEvent(event: SettingsEvent) {
        LOG.debug("handleResultEvent - $event")

        // Type checks and equality checks share one when: SwitchEvent and PermissionRequest match
        // by class, the SettingsEvents constants by equality, and anything else is only logged.
        when (event) {
            is SwitchEvent -> {
                handleSwitchEvent(event)
            }
            SettingsEvents.OPEN_TUTORIAL -> featureItem?.tutorialClass?.let { openTutorial(it) }
            SettingsEvents.SHOW_DIALOG -> {
                showDialog()
            }
            SettingsEvents.START_ACTIVITY -> {
                LOG.debug("startActivityEvent")
                // Runs only when the handler is a TutorialHandler. It always launches the
                // SPLIT_SCREEN tutorial class with show_dialog set to true, whatever featureType
                // is.
                val launchIntent = (featureHandler as? TutorialHandler)?.let {
                    val tutorialClass = AppUtils.getTutorialConfig(FeatureType.SPLIT_SCREEN).tutorialClass
                    SplitScreenSettingsHandler.LOG.debug("Tutorial class = $tutorialClass")
                    Intent(this, tutorialClass).apply { putExtra("show_dialog", true) }
                }

                launchIntent?.let {
                    startActivity(it)
                }
            }
            SettingsEvents.PERMISSION_RATIONALE -> {
                LOG.debug("onShowPermissionRationale")
                val permissionHandler: PermissionHandler? = featureHandler as? PermissionHandler
                permissionHandler?.let {
                    val attentiveHandler = it as TalriZaHandler
                    val snackArray = attentiveHandler.snackArray
                    // Only one rationale dialog is shown at a time
                    if (snackArray.size() <= 0) {
                        // snackId chooses the text pair and mode passed to the dialog. Ids 2 and 3
                        // use the same strings and differ only in mode (1 versus 2). Any other id
                        // shows nothing.
                        when (attentiveHandler.snackId) {
                            1 ->
                                PermissionRationaleDialog.show(
                                    getString(2131952331),
                                    2131952335,
                                    attentiveHandler, this, 4, snackArray
                                )
                            2 -> {
                                PermissionRationaleDialog.show(
                                    getString(2131952332),
                                    2131952333,
                                    attentiveHandler, this, 1, snackArray
                                )
                            }
                            3 -> {
                                PermissionRationaleDialog.show(
                                    getString(2131952332),
                                    2131952333,
                                    attentiveHandler, this, 2, snackArray
                                )
                            }
                        }
                    }
                }
            }
            is PermissionRequest -> {
                // Requests CAMERA with the event's own request code; the result comes back in
                // onRequestPermissionsResult keyed on that code, where 101 and 102 are handled.
                requestPermissions(arrayOf(Manifest.permission.CAMERA), event.requestCode)
            }
            SettingsEvents.DELEGATE_OPEN_ACTIVITY -> {
                LOG.debug("delegateOpenActivity")
                val activityDelegate: ActivityDelegate? = featureHandler as? ActivityDelegate
                activityDelegate?.delegateOpenActivity(this)
            }
            else -> LOG.debug("Event not handled yet")
        }
    }

    open fun handleSwitchEvent(event: SwitchEvent) {
        // The switch always follows the event, but the change is logged only when it differs from
        // the feature's default. For example, with defaultState false, enabled true is logged and
        // enabled false is not.
        binding.switchView.switchControl.isChecked = event.enabled
        if (event.enabled != featureType.defaultState) {
            FeatureStateLogger.logStateChange(featureType)
        }
    }

    /**
     * Final, so subclasses change event handling by overriding handleResultEvent or
     * handleSwitchEvent instead.
     */
    final override fun onHandlerEvent(event: SettingsEvent) {
        LOG.debug("onHandlerEvent - $event")
        handleResultEvent(event)
    }

    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array, as when the request is interrupted, is dropped; otherwise only
        // the first permission and result are examined.
        if (grantResults.isEmpty()) {
            LOG.debug("Not valid grantResults - Discard permission request.")
            return
        }
        val grantedResult = grantResults[0]
        val granted = grantedResult == PackageManager.PERMISSION_GRANTED
        val permission: String = permissions.firstOrNull().orEmpty()

        val attentiveHandler: PermissionHandler? = featureHandler as? PermissionHandler
        attentiveHandler?.let {
            val handler = it as TalriZaHandler
            val msg = "onRequestPermissionResult - $permission, code = $requestCode, granted = $granted"
            TalriZaHandler.LOG.debug(msg)
            when (requestCode) {
                101 -> {
                    var switchStateUpdated = false
                    when {
                        // Code 101: a grant with overlay permission turns the switch on through a
                        // SwitchEvent. A grant without overlay permission is only logged. A denial
                        // shows rationale 1, but only when the system reports no rationale to
                        // show.
                        granted && PermissionChecks.canDrawAttentiveOverlay() -> {
                            handler.callbackHandler?.onHandlerEvent(SwitchEvent(true))
                            switchStateUpdated = true
                        }
                        granted -> {
                            TalriZaHandler.LOG.warn("No Overlay permission, not handled yet")
                        }
                        else -> {
                            handler.callbackHandler?.let { listener ->
                                val activity = listener as SettingsDetailV4Activity
                                if (!activity.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                                    handler.snackId = 1
                                    activity.onHandlerEvent(SettingsEvents.PERMISSION_RATIONALE)
                                }
                            }
                        }
                    }
                    // Reports true only when the first branch above ran; every other outcome
                    // reports false.
                    handler.settingsUpdater.setEnabled("s", switchStateUpdated)
                }
                102 -> {
                    // Code 102: a grant sends OPEN_TUTORIAL, so openTutorial runs again and now
                    // passes the camera check. A denial shows rationale 3 under the same rationale
                    // condition as code 101.
                    handler.callbackHandler?.let { listener ->
                        if (granted) {
                            listener.onHandlerEvent(SettingsEvents.OPEN_TUTORIAL)
                        } else {
                            val activity = listener as SettingsDetailV4Activity
                            if (!activity.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                                handler.snackId = 3
                                activity.onHandlerEvent(SettingsEvents.PERMISSION_RATIONALE)
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Shared logger for this class; TalriZaHandler and SplitScreenSettingsHandler messages
         * above go to their own LOG fields instead.
         */
        @JvmField
        val LOG = Logger2(SettingsDetailV4Activity::class.java, "")

        /** The same logger, under the name the button listener reads it by. */
        @JvmField
        val logger = LOG
    }

    // The steps under the names the v5 detail screen (app.settings5.FeatureSettingsActivity)
    // overrides and calls them by (k4).
    open fun setupDebugMenu() = setupLottieClick()

    /**
     * onCreate and loadData call bindItem, setupButtons and setupLottieClick directly, so
     * overriding only the alias leaves those calls unchanged.
     */
    open fun bindFeatureItem(item: FeatureItem, title: String) = bindItem(item, title)

    open fun updateButtons() = setupButtons()

    fun openLearnMore(tutorialClass: Class<*>) = openTutorial(tutorialClass)

    /** The feature's own dialog, the one onPause cancels. */
    var activeDialog: Dialog?
        get() = settingsDialog
        set(value) {
            settingsDialog = value
        }
}
