/*
 * Shows a timed screen while the quick-capture feature is active and closes its activity when one
 * of three things happens: a vendor sensor fires, an 8 second timeout passes, or the close button
 * is tapped. onResume activates the feature manager, posts the timeout and registers the sensor
 * listener. A runnable then arms isScanning 50 ms later, and events reach finish() only once it is
 * armed. onPause and onStop undo this, deactivating only what this fragment activated and removing
 * the listener and both posted runnables. Subclasses supply the views and the animation resource.
 */
package app.quickcapture3

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import common.UiUtils
import app.display.isFeatureEnabled
import app.device.DeviceUtils
import app.device.Logger2
import app.provider4.AppComponent
import app.log.settings.QuickCaptureFeatureManager
import app.ui2.ContentFragment
import com.airbnb.lottie.LottieAnimationView
import com.motorola.actions.R

abstract class QuickCaptureFragmentBase : ContentFragment() {
    /**
     * Assigned in onAttach only when an application component is found; if it is not, onResume
     * throws when it reads this lateinit property.
     */
    lateinit var quickCaptureFeatureManager: QuickCaptureFeatureManager

    private val sensorManager: Lazy<SensorManager?> =
        lazy {
            requireContext().getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        }

    @JvmField
    val logger: Lazy<Logger2> =
        lazy {
            Logger2(QuickCaptureFragmentBase::class.java)
        }

    /**
     * Records that this fragment called activate(), so pause and stop deactivate only a feature it
     * turned on.
     */
    private var wasActive = false
    /**
     * Gate for the sensor listener; it stays false until armScanningRunnable runs, so events that
     * arrive right after registration do not close the screen.
     */
    @JvmField var isScanning = false

    private val armScanningRunnable = Runnable { isScanning = true }

    private val timeoutRunnable =
        Runnable {
            // The isAdded check stops a timeout that fires after detach from finishing an activity
            // this fragment no longer belongs to.
            if (isAdded) {
                activity?.finish()
            }
        }

    private val sensorListener =
        object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent?) {
                // The event's values are never read; once armed, any event closes the screen.
                if (isScanning) {
                    activity?.finish()
                }
            }

            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
        }

    abstract val rootView: View

    abstract val titleView: TextView

    abstract val descriptionView: TextView

    abstract val animationView: LottieAnimationView

    abstract val animationResId: Int

    abstract val closeButton: ImageButton?

    override fun onAttach(context: Context) {
        super.onAttach(context)
        UiUtils.getApplicationComponent(this)?.let { component ->
            quickCaptureFeatureManager = (component as AppComponent).quickCaptureFeatureManagerProvider.get()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The inflater and container go unused because the subclass's lazy binding already owns
        // the view.
        return rootView
    }

    override fun onPause() {
        super.onPause()
        if (wasActive) {
            quickCaptureFeatureManager.deactivate()
            wasActive = false
        }
    }

    override fun onStop() {
        super.onStop()
        // Removing both posted runnables means neither the timeout nor the arming step can fire
        // while the screen is stopped; onResume posts them again.
        isScanning = false
        sensorManager.value?.unregisterListener(sensorListener)
        rootView.removeCallbacks(timeoutRunnable)
        rootView.removeCallbacks(armScanningRunnable)

        if (wasActive) {
            quickCaptureFeatureManager.deactivate()
        }

        isScanning = false
    }

    override fun onResume() {
        super.onResume()
        if (quickCaptureFeatureManager.isEnabled()) {
            quickCaptureFeatureManager.activate()
            wasActive = true
        }

        // The timeout starts again from zero on each resume. For example, a resume at t=0 finishes
        // the activity at t=8000 ms unless the screen stops first.
        rootView.postDelayed(timeoutRunnable, TIMEOUT_MS)

        // 65540 is a vendor-specific sensor type
        DeviceUtils.getSensor(65540)?.let { sensor ->
            sensorManager.value?.registerListener(
                sensorListener,
                sensor,
                SensorManager.SENSOR_DELAY_UI,
            )
            // Arming is posted only when the sensor exists. Without it, only the timeout or the
            // close button ends the screen.
            rootView.postDelayed(armScanningRunnable, SENSOR_REGISTRATION_DELAY)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        closeButton?.setOnClickListener {
            activity?.finish()
        }

        animationView.setAnimation(animationResId)

        titleView.setText(R.string.quick_capture_screen_off_title)
        descriptionView.setText(R.string.screen_off_desc)
        descriptionView.visibility = View.VISIBLE

        val activityIsFolded = activity?.isFeatureEnabled() ?: false
        // When isFeatureEnabled() is true, the title uses a pixel size from flat_gun_text_size
        // instead of its layout size.
        if (activityIsFolded) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.flat_gun_text_size))
        }
        logger.value.debug("onViewCreated: is FDN active = ${viewModel?.enabled}")
    }

    /** The fragment's logger, for its cancel button's listener. */
    fun cancelLogger(): Logger2 = logger.value

    /** Whether the fragment is watching the sensor for the capture gesture. */
    fun isPreviewActive(): Boolean = isScanning

    /** Stops watching the sensor, as the cancel button does before the fragment closes. */
    fun stopPreview() {
        // isScanning is cleared before unregistering, so any event still delivered in between is
        // ignored.
        isScanning = false
        sensorManager.value?.unregisterListener(sensorListener)
    }

    companion object {
        private const val TIMEOUT_MS = 8_000L
        private const val SENSOR_REGISTRATION_DELAY = 50L
    }

    /** Whether a camera preview runs on this page; the close button stops it first. */
    @JvmField
    var previewActive = false

    /** The page's camera preview, for the pages that show one. */
    open fun getPreviewController(): PreviewController? = null

    /** A page's camera preview. */
    interface PreviewController {
        fun stop()
    }
}
