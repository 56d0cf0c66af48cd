/*
 * Keeps approach to AI's sensor listeners running between a start command and destroy. The
 * listener manager is created lazily on the first start, and the service registers itself as
 * sticky.
 */
package com.motorola.actions.features.approachtoai

import android.content.Intent
import app.device.Logger2
import app.features.FeatureKey
import app.provider4.ServiceHolderM
import app.sensors.SensorListenerManager
import app.ui4.LazyProvider
import app.welvefen.LifecycleBaseService
import com.motorola.actions.core.ActionsApplication
import component.ApplicationProvider

/**
 * Runs approach to AI while the feature is on: the approach sensor and its call, alarm, movement
 * and touch listeners stay attached from start to destroy.
 */
class ApproachToAIService : LifecycleBaseService() {

    companion object {
        @JvmField
        val logger = Logger2(ApproachToAIService::class.java, FeatureKey.APPROACH_TO_AI.logTag)
    }

    private var holder: ServiceHolderM? = null
    /**
     * Created on first use, which is the first onStartCommand; onDestroy also reads it, which
     * creates it there if no start happened.
     */
    private val sensorListenerManager by lazy(LazyProvider(9, this) as () -> SensorListenerManager)

    override fun setupComponent(application: ApplicationProvider) {
        // The cast yields null when the component is not a ServiceHolderM, which leaves holder
        // null.
        holder = (application as ActionsApplication).serviceComponent(ApproachToAIService::class.java) as? ServiceHolderM
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        logger.debug("onStartCommand")
        sensorListenerManager.startListening()
        // START_STICKY asks the system to recreate the service after it is killed, so listening
        // resumes.
        return START_STICKY
    }

    override fun onDestroy() {
        logger.debug("onDestroy")
        // Listeners are detached before super.onDestroy so none outlive the service.
        sensorListenerManager.stopListening()
        super.onDestroy()
    }
}
