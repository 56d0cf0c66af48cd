/*
 * Backs the split-screen tutorial. On creation it registers itself with the screen edge detector
 * and the tutorial controller, and a performed gesture moves modeState to RETURN_TO_FULL_SCREEN.
 * startTutorial and stopTutorial set the tutorial-active preference and, unless edge handles are
 * enabled, the settings manager's tutorial mode. Two flags record whether the feature manager was
 * running before the tutorial, so stopTutorial stops it only when the tutorial may have started
 * it.
 */
package splitscreen.tutorial

import app.actions.support.AppContextHelper
import app.device.Logger2 as Logger
import app.gesture.GestureDispatcher
import app.preferences.PreferenceStore
import app.provider4.AppComponent
import app.splitscreen.ScreenEdgeDetector
import app.splitscreen.SplitScreenEdgeLogHolder
import app.splitscreen.SplitScreenFeatureManager
import app.splitscreen.SplitScreenLogHolder
import app.splitscreen.SplitScreenTutorialController
import common.MotorolaSettingsManager
import splitscreen.SplitScreenTutorialBase as SplitScreenReceiverListener
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

class SplitScreenTutorialViewModel : ViewModel(), GestureDispatcher, SplitScreenReceiverListener {
    /**
     * True only when startTutorial found the manager enabled and this view model had not
     * initialized it; stopTutorial then leaves the manager running.
     */
    private var featureEnabled = false
    /**
     * Set when startTutorial initializes the manager itself, cleared when stopTutorial stops it.
     */
    private var managerStartedByTutorial = false
    /**
     * Holds the delayed state write from startTutorial; stopTutorial cancels it, so a stop within
     * 0.5 s leaves no late "active" write.
     */
    private var tutorialStateJob: Job? = null
    private lateinit var splitScreenFeatureManager: SplitScreenFeatureManager
    /**
     * Compose state read by the UI; setMode writes it, so readers recompose on each change.
     */
    @JvmField
    val modeState = mutableStateOf(TutorialMode.GESTURE)


    init {
        val component = AppContextHelper.getActionsApplication().getComponent() as AppComponent
        val splitScreenToggleHandler = component.splitScreenToggleHandler.get()
        splitScreenFeatureManager = component.splitScreenFeatureManager.get()

        PreferenceStore.setBooleanOnce("split_screen_tutorial_shown", true)

        // Routes detected gestures to onGesturePerformed until onTutorialStopped clears it.
        ScreenEdgeDetector.instance = this

        SplitScreenTutorialController.registerListener(this)
    }

    override fun onGesturePerformed() {
        logger.debug("Split screen gesture performed")
        setMode(TutorialMode.RETURN_TO_FULL_SCREEN)
    }

    override fun onTutorialStopped() {
        ScreenEdgeDetector.instance = null

        SplitScreenTutorialController.registerListener(null)
    }

    fun setMode(mode: TutorialMode) {
        modeState.value = mode
    }

    fun startTutorial() {
        if (splitScreenFeatureManager.isEnabled()) {
            SplitScreenEdgeLogHolder.log.debug("Set Tutorial state: true")
            PreferenceStore.setBoolean("splitscreen_tutorial_active", true)
            if (!Flag.isSplitScreenEdgeHandlesEnabled()) {
                MotorolaSettingsManager.setSplitScreenTutorialMode(true)
            }
            // Example: a first call finds the manager off, initializes it and sets
            // managerStartedByTutorial. If a later call sees isEnabled() true, featureEnabled
            // becomes false, so stopTutorial still stops the manager.
            featureEnabled = !managerStartedByTutorial
            return
        }

        SplitScreenLogHolder.log.debug("enableFeature")
        splitScreenFeatureManager.initialize()
        managerStartedByTutorial = true
        // MainScope runs this on the main dispatcher, writing the state 0.5 s after initialize()
        // rather than at once.
        tutorialStateJob = MainScope().launch {
            delay(0.5.seconds)
            SplitScreenEdgeLogHolder.log.debug("Set Tutorial state: true")
            PreferenceStore.setBoolean("splitscreen_tutorial_active", true)
            if (!Flag.isSplitScreenEdgeHandlesEnabled()) {
                MotorolaSettingsManager.setSplitScreenTutorialMode(true)
            }
        }
    }

    fun stopTutorial() {
        tutorialStateJob?.cancel()
        tutorialStateJob = null
        if (featureEnabled) {
            SplitScreenEdgeLogHolder.log.debug("Set Tutorial state: false")
            PreferenceStore.setBoolean("splitscreen_tutorial_active", false)
            if (!Flag.isSplitScreenEdgeHandlesEnabled()) {
                MotorolaSettingsManager.setSplitScreenTutorialMode(false)
            }
            return
        }

        // Also reached when startTutorial was never called, because featureEnabled starts false.
        logger.debug("Feature wasn't enabled, stopping feature manager")
        SplitScreenLogHolder.log.debug("disableFeature")
        splitScreenFeatureManager.stop()
        managerStartedByTutorial = false

        SplitScreenEdgeLogHolder.log.debug("Set Tutorial state: false")
        PreferenceStore.setBoolean("splitscreen_tutorial_active", false)
        if (!Flag.isSplitScreenEdgeHandlesEnabled()) {
            MotorolaSettingsManager.setSplitScreenTutorialMode(false)
        }
    }

    /** The three-finger drag detector of the tutorial (its gesture session), made on first use. */
    @JvmField
    val lazyStateTracker: Lazy<Any?> = lazy(app.binding.SwitchingProvider(3, this) as () -> Any?)

    companion object {
        @JvmField
        val logger = Logger(SplitScreenTutorialViewModel::class.java, "")
    }
}
