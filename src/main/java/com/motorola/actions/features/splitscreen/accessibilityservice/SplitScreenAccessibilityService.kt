package com.motorola.actions.features.splitscreen.accessibilityservice

import android.accessibilityservice.AccessibilityService
import android.view.accessibility.AccessibilityEvent
import com.motorola.actions.core.ActionsApplication
import app.device.ServiceController
import app.provider4.AppComponent
import app.settings3.Prefs as MetricsCounter
import metrics.MetricsManager
import splitgesture.AppLogger
import splitgesture.GestureDispatcher
import splitscreen.SplitScreenInstrumentation
import splitscreen.SplitScreenDatastore as SplitScreenMetrics

class SplitScreenAccessibilityService : AccessibilityService(), GestureDispatcher {

    lateinit var splitScreenInstrumentation: SplitScreenInstrumentation

    override fun onServiceConnected() {
        AppLogger.LOG.debug("onServiceConnected")
        super.onServiceConnected()

        // Connected while split screen is off, the service stops itself and disables its own
        // component, so it does not stay running; the feature manager enables it again on start.
        val featureManager = (ActionsApplication.getComponentFactory().getComponent() as AppComponent).splitScreenFeatureManagerProvider.get()
        if (!featureManager.isEnabled()) {
            stopSelf()
            ServiceController.setComponentEnabled(
                SplitScreenAccessibilityService::class.java,
                false
            )
        }
    }

    override fun onInterrupt() {
        AppLogger.LOG.debug("onInterrupt")
    }

    override fun onDestroy() {
        AppLogger.LOG.debug("onDestroy")
        if (dispatcher === this) {
            dispatcher = null
        }
        super.onDestroy()
    }

    override fun onCreate() {
        super.onCreate()
        // Throws ClassCastException if the component is not an AppComponent.
        val appComponent = ActionsApplication.getComponentFactory().getComponent() as AppComponent
        // the instance is obtained from the component but not kept
        appComponent.splitScreenToggleProvider.get()

        splitScreenInstrumentation = appComponent.splitScreenInstrumentationProvider.get()
        dispatcher = this
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent) {
    }

    override fun performSplitScreen() {
        AppLogger.LOG.debug("performing split screen gesture")
        // The request is counted whatever this call returns.
        performGlobalAction(GLOBAL_ACTION_TOGGLE_SPLIT_SCREEN)
        // counts the split screen request in the split screen metrics
        synchronized(splitScreenInstrumentation) {
            val metrics = MetricsManager.getInstance()
                .getMetrics(SplitScreenMetrics::class.java) as? SplitScreenMetrics
            // If no SplitScreenMetrics instance is registered, the request is simply not counted.
            if (metrics != null) {
                synchronized(metrics) {
                    (metrics.datastores["actions_split_screen"] as MetricsCounter?)?.increment("n_ss_req")
                }
            }
        }
    }

    companion object {
        /** The running service, which the edge-swipe detector hands the split gesture to. */
        @JvmStatic
        var dispatcher: GestureDispatcher? = null
    }
}
