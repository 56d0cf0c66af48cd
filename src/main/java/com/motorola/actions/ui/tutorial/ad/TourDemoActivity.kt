package com.motorola.actions.ui.tutorial.ad

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.attentive.DetectionState
import app.attentive.camera.FaceDetector
import com.motorola.actions.R
import timer.TourTimer
import tour.TourOverlay
import tour.TourTimeoutRunnable

/**
 * The attentive display's tour demo: while its face detector sees a face the demo runs, and it
 * stops once no face was seen for [DEMO_DELAY] or the camera fails.
 */
class TourDemoActivity : Activity(), DetectionState {
    @JvmField var tourActive = true
    @JvmField var paused = false
    @JvmField var wasVisible = false
    @JvmField val demoHandler = Handler(Looper.getMainLooper())
    @JvmField val demoTimeoutRunnable = TourTimeoutRunnable(this)
    @JvmField var timer: TourTimer? = null
    @JvmField var overlay: TourOverlay? = null
    @JvmField var detector: FaceDetector? = null

    /** Shows the demo, with its timer as the overlay, and starts the detector on the front camera. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tour_demo)
        overlay = TourOverlay(requireViewById(R.id.tour_timer))
        detector = FaceDetector().also { it.detectionState = this }
    }

    override fun onDestroy() {
        tourActive = false
        stopDemo()
        detector?.run {
            stopDetectionInternal()
            handlerThread.quitSafely()
        }
        super.onDestroy()
    }

    fun startDemo() {
        wasVisible = true
        if (timer == null) timer = TourTimer(requireViewById(R.id.tour_timer))
    }

    fun stopDemo() {
        wasVisible = false
        overlay?.hide()
        demoHandler.removeCallbacks(demoTimeoutRunnable)
    }

    fun handleCameraError() {
        FaceDetector.LOG.error("Tour demo - camera error")
        tourActive = false
        stopDemo()
        finish()
    }

    fun onCameraError() = handleCameraError()

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        paused = false
    }

    companion object {
        const val DEMO_DELAY = 5000L
    }
}
