/*
 * Reacts to lifecycle events of a ComponentActivity, with kind choosing one of four behaviors.
 * Kind 0 cancels pending input on the decor view when the activity stops. Kind 1 runs teardown on
 * destroy: it clears k_2.b, calls j().a() unless the destroy is for a configuration change, and
 * detaches the reporter r from the decor view. Kind 2 fills o_3 on whatever event arrives, then
 * passes itself to m.f. Any other kind, on create, attaches the back dispatcher q to the
 * activity's platform dispatcher.
 */
package app.ui4

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.n0_2

class ActivityLifecycleObserver(
    @JvmField val activity: ComponentActivity,
    @JvmField val kind: Int
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                if (event == Lifecycle.Event.ON_STOP) {
                    val window = this.activity.window
                    // peekDecorView returns null when no decor view exists yet, so a stop before
                    // any content was set does nothing and creates no view.
                    val view = if (window == null) null else window.peekDecorView()
                    if (view != null) {
                        view.cancelPendingInputEvents()
                    }
                }
            }
            1 -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    this.activity.k_2.b = null
                    // During rotation or another configuration change the activity is recreated,
                    // so j().a() runs only when the destroy is final.
                    if (!this.activity.isChangingConfigurations) {
                        this.activity.j().a()
                    }
                    val reporter = this.activity.r
                    val host = reporter.activity
                    // The reporter is registered both as a posted Runnable and as a draw listener
                    // on the decor view, so it is removed in both roles.
                    host.window.decorView.removeCallbacks(reporter)
                    host.window.decorView.viewTreeObserver.removeOnDrawListener(reporter)
                }
            }
            2 -> {
                val componentActivity2 = this.activity
                // This branch has no event check; o_3 is filled only when still null, first from
                // the retained non-configuration instance and otherwise with a fresh n0_2.
                if (componentActivity2.o_3 == null) {
                    val retainedState = componentActivity2.lastNonConfigurationInstance as RetainedState?
                    if (retainedState != null) {
                        componentActivity2.o_3 = retainedState.store
                    }
                    if (componentActivity2.o_3 == null) {
                        componentActivity2.o_3 = n0_2()
                    }
                }
                componentActivity2.m.f(this)
            }
            else -> {
                if (event == Lifecycle.Event.ON_CREATE) {
                    val dispatcher = this.activity.q
                    // source is cast to ComponentActivity, so this observer only works on a
                    // ComponentActivity owner.
                    val invoker = BackDispatcherApi.getDispatcher(source as ComponentActivity)
                    dispatcher.invoker = invoker
                    // Re-applying the current enabled state lets the newly set invoker match the
                    // callbacks registered so far.
                    dispatcher.updateCallbackState(dispatcher.callbacksEnabled)
                }
            }
        }
    }
}
