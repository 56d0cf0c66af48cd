/*
 * Drives OptimizedChargingModel against a service registered through AiServiceInstall and checks
 * what its callback receives. The callback appends each reply to events in arrival order, and each
 * test reads that list after calling AiServiceInstall.idle(). The first test binds, subscribes and
 * records three charging sessions. It then expects a plug-out prediction about two hours after
 * plug-in, plus one user pattern. The second test checks that requests sent before binding get no
 * reply, and that a burst of four requests is partly refused.
 */
package com.motorola.aiservices.sdk

import com.motorola.aiservices.controller.optimizedcharging.model.BatteryChargeUserPattern
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.errorhandling.ErrorCode
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.model.AiStatus
import com.motorola.aiservices.sdk.optimizedcharging.OptimizedChargingModel
import com.motorola.aiservices.sdk.optimizedcharging.callback.OptimizedChargingCallback
import com.motorola.aiservices.sdk.optimizedcharging.data.PEStatus
import com.motorola.aiservices.standin.ModelStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OptimizedChargingModelTest {
    /**
     * Shared by all callbacks. Replies stay in arrival order, predictions are stored as
     * status-to-timestamp pairs, and user patterns are stored as one list entry.
     */
    private val events = mutableListOf<Any>()
    private val callback = object : OptimizedChargingCallback {
        override fun onBindResult(result: AIConnectionState) { events += result }
        override fun onSubscribe(status: PEStatus) { events += status }
        override fun onUnsubscribe(status: PEStatus) { events += status }
        override fun onPredict(status: PEStatus, plugOutTs: Long) { events += status to plugOutTs }
        // add keeps the pattern list as a single entry, which events[1] relies on; += would append
        // its elements one by one.
        override fun onUserPatternAvailable(status: PEStatus, userPatterns: ArrayList<BatteryChargeUserPattern>) { events.add(userPatterns) }
        override fun onSubscribeError(errorInfo: ErrorInfo) { events += errorInfo }
        override fun onPredictError(errorInfo: ErrorInfo) { events += errorInfo }
        override fun onUnsubscribeError(errorInfo: ErrorInfo) { events += errorInfo }
        override fun onUserPatternError(errorInfo: ErrorInfo) { events += errorInfo }
    }
    private lateinit var model: OptimizedChargingModel

    @Before
    fun setUp() {
        AiServiceInstall.install("1.1.150", ACTION)
        model = OptimizedChargingModel(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = AiServiceInstall.reset()

    @Test
    fun predictsUnplugFromRecordedChargingSessions() {
        assertEquals(AiStatus.Available, model.getStatus())
        assertEquals("2.0", model.getVersion())
        model.bindToService(callback)
        AiServiceInstall.idle()
        model.subscribe()
        AiServiceInstall.idle()
        assertEquals(listOf(AIConnectionState.UNKNOWN, AIConnectionState.CONNECTED, PEStatus(0, 0)), events)
        repeat(3) {
            // Plugged in two hours ago, unplugged now.
            model.predict(System.currentTimeMillis() - TWO_HOURS)
            AiServiceInstall.idle()
            model.updateChargerPlugOut()
            AiServiceInstall.idle()
        }
        // After three sessions the last prediction still reports training not completed with a
        // zero timestamp, and the plug-out call adds no entry after it.
        assertEquals(PEStatus(1, PEStatus.PE_STATUS_TRAINING_NOT_COMPLETED) to 0L, events.last())
        events.clear()
        val pluggedIn = System.currentTimeMillis()
        // Both requests go out before a single idle, and their replies are expected in request
        // order: the prediction first, then the patterns.
        model.predict(pluggedIn)
        model.getUserPattern()
        AiServiceInstall.idle()
        val (status, plugOut) = events[0] as Pair<*, *>
        assertEquals(PEStatus(0, 0), status)
        // With plug-in at T the expected plug-out is T + 7,200,000 ms. Up to 1000 ms of difference
        // is allowed, since both sides read the real clock.
        assertEquals((pluggedIn + TWO_HOURS).toDouble(), (plugOut as Long).toDouble(), 1000.0)
        val pattern = (events[1] as List<*>).single() as BatteryChargeUserPattern
        assertEquals(1.0, pattern.patternWeight, 0.0)
    }

    @Test
    fun dropsRequestsBeforeBindAndReportsErrorAndOverloadReplies() {
        model.subscribe()
        AiServiceInstall.idle()
        assertTrue(events.isEmpty())

        model.bindToService(callback)
        AiServiceInstall.idle()
        ModelStore.status["optimizedcharging"] = ModelStore.UNINSTALLED
        // The model is bound, so these four requests are in flight together. The expected order
        // puts the TOO_MANY_REQUESTS refusal before the three replies that the next idle delivers.
        repeat(4) { model.subscribe() }
        AiServiceInstall.idle()
        val codes = events.filterIsInstance<ErrorInfo>().map { it.errorCode }
        assertEquals(listOf(ErrorCode.TOO_MANY_REQUESTS) + List(3) { ErrorCode.SERVICE_NOT_AVAILABLE }, codes)
    }

    private companion object {
        /**
         * 2 × 3600 × 1000 = 7,200,000 ms; the L suffix keeps the product, and the timestamp
         * arithmetic with it, in Long.
         */
        const val TWO_HOURS = 2 * 3600 * 1000L
        const val ACTION = "com.motorola.aiservice.OPTIMIZED_CHARGING"
    }
}
