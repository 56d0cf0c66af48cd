/*
 * Base for a tutorial screen built from a lazily created button-and-animation binding that listens
 * on the local broadcast bus while resumed. onResume posts a delayed action 5000 ms ahead and
 * registers the receiver for the subclass's actionName. onPause removes that pending action and
 * unregisters the receiver, then calls onUnregisterReceiver. onViewCreated wires the back button,
 * sets the system bar color and sets the animation resource. Subclasses supply actionName and
 * handleIntent.
 */
package ui.tutorial.belnetra

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.keys.LazyUtils
import app.settings5.SettingsDialogClickListener
import app.ui.binding.AbstractLottieButtonBinding as ActivityTutorialLottieButtonBinding
import app.ui.loading.TutorialReceiver
import app.ui2.ContentFragment
import app.ui4.LazyProvider
import com.motorola.actions.R
import common.UiUtils
import debugsettings.DelayedAction
import tutorial.belnetra.BelneTraTutorial

abstract class BaseTutorialFragment : ContentFragment() {
    /**
     * The binding is created on first access, so onCreateView, onViewCreated and the lifecycle
     * methods all share one instance.
     */
    val bindingDelegate: Lazy<*> = LazyUtils.createLazy(LazyProvider(22, this))
    val hideRunnable = DelayedAction(7, this)
    val actionReceiver = TutorialReceiver(8, this)

    val binding: ActivityTutorialLottieButtonBinding
        get() = bindingDelegate.value as ActivityTutorialLottieButtonBinding

    /**
     * Returns the binding's root without using the inflater or container. It is final, so
     * subclasses cannot swap the view.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = binding.root
        return root
    }

    final override fun onPause() {
        super.onPause()
        binding.root.removeCallbacks(hideRunnable)
        // An IllegalArgumentException from unregistering is logged rather than rethrown. When it
        // occurs, onUnregisterReceiver is skipped for that pause.
        try {
            val currentActivity = activity
            // With no activity attached, neither the unregister call nor the subclass hook runs.
            if (currentActivity != null) {
                LocalBroadcastManager.getInstance(currentActivity).unregisterReceiver(actionReceiver)
                onUnregisterReceiver()
            }
        } catch (e: IllegalArgumentException) {
            BelneTraTutorial.belneTraTutorialLogger.errorWithThrowable("Unable to unregister receiver.", e)
        }
    }

    final override fun onResume() {
        super.onResume()
        // The same runnable instance is removed in onPause, so pausing within 5 seconds cancels
        // it.
        binding.root.postDelayed(hideRunnable, 5000L)
        val intentFilter = IntentFilter()
        intentFilter.addAction(actionName)
        val currentActivity = activity
        // Without an activity the receiver is not registered. The matching unregister in onPause
        // is also skipped in that state.
        if (currentActivity != null) {
            LocalBroadcastManager.getInstance(currentActivity).registerReceiver(actionReceiver, intentFilter)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.backButton.setOnClickListener(SettingsDialogClickListener(3, this))
        UiUtils.setSystemBarsColor(R.color.tutorial_background_color, this)
        playAnimation()
    }

    abstract val actionName: String

    abstract fun handleIntent(intent: Intent)

    open fun onUnregisterReceiver() {
        BelneTraTutorial.belneTraTutorialLogger.error("onUnregisterReceiver")
    }

    fun playAnimation() {
        binding.animationView.setAnimation(R.raw.flash_on_chop_tutorial)
    }
}
