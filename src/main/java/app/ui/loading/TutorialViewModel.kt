/*
 * Holds the shared state of the lift-to-silence tutorial: the application context, the service
 * intent, the feature lock, the current step as Compose state, and a broadcast receiver bound back
 * to this view model. TutorialEffect acquires the lock and restarts the service. The receiver
 * releases the lock and moves step forward. stopFeature ends the session and restarts the service
 * only when the feature is enabled.
 */
package app.ui.loading

import androidx.compose.runtime.mutableStateOf

import android.content.Context
import android.content.Intent
import android.hardware.SensorManager

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.actions.support.AppContextHelper as AppContext
import app.provider4.AppComponent
import app.features.lts.FeatureLock
import welvarel.WelvaRelFeatureManager
import app.device.ServiceController as ServiceLauncher

import com.motorola.actions.features.lifttosilence.LiftToSilenceService

class TutorialViewModel : ViewModel() {
    val context: Context by lazy { AppContext.getAppContext() }
    val serviceIntent: Intent by lazy { Intent(context, LiftToSilenceService::class.java) }
    val featureLock: FeatureLock by lazy { FeatureLock() }
    val sensorManager: SensorManager? by lazy { context.getSystemService("sensor") as? SensorManager }
    val flashOn = MutableLiveData(false)
    val torchOn = MutableLiveData(false)
    /**
     * The state is typed Any, so step's getter casts back to LiftState; storing any other value
     * here makes step throw.
     */
    val stepState = mutableStateOf<Any>(app.ui.loading.LiftState.INTRO)
    var step: LiftState
        get() = stepState.value as LiftState
        set(value) {
            stepState.value = value
        }
    val sensorListener by lazy { app.ui.loading.PocketSensorListener(this) }
    val sensorListener2 by lazy { app.ui.loading.LiftSensorListener(this) }
    /**
     * Created eagerly with kind 0; TutorialEffect registers this same instance.
     */
    val receiver = app.ui.loading.TutorialReceiver(0, this)

    lateinit var welvaRelFeatureManager: WelvaRelFeatureManager

    init {
        val appComponent = (AppContext.getActionsApplication().appComponent as AppComponent)
        this.welvaRelFeatureManager = appComponent.welvaRelFeatureManagerProvider.get()
        appComponent.welvaRelFeatureProvider.get()
    }

    fun registerSensors() {
        val manager = sensorManager
        if (manager != null) {
            // With no sensor manager nothing is registered and the call returns without error.
            manager.registerListener(
                sensorListener,
                manager.getDefaultSensor(65538),
                SensorManager.SENSOR_DELAY_NORMAL
            )
            manager.registerListener(
                sensorListener2,
                manager.getDefaultSensor(65537),
                SensorManager.SENSOR_DELAY_NORMAL
            )
        }
    }

    fun stopFeature() {
        context.stopService(serviceIntent)
        // The service is always stopped, and restarted only when welvaRelFeatureManager reports
        // enabled, with whatever extras serviceIntent already holds.
        if (welvaRelFeatureManager.isEnabled()) ServiceLauncher.startServiceSafely(serviceIntent)
    }

    /** Undoes registerSensors; the same listener instances are removed. */
    fun unregisterSensors() {
        sensorManager?.unregisterListener(sensorListener)
        sensorManager?.unregisterListener(sensorListener2)
    }
}
