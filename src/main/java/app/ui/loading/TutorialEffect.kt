// ContextScope is the scope class that kotlinx.coroutines keeps internal; ViewModelDisposable takes it.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.ui.loading

import androidx.compose.runtime.DisposableEffectScope as H_2
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.internal.ContextScope

import android.content.IntentFilter

import app.device.ServiceController as ServiceLauncher
import app.tutorial4.TimeoutFailureLambda

/**
 * Starts a lift-to-silence tutorial session when invoked with a DisposableEffectScope; kind 0 and
 * every other kind run the same setup and differ only in the coroutine launched and the kind
 * passed to ViewModelDisposable.
 */
class TutorialEffect(
    private val viewModel: TutorialViewModel,
    contextScope: ContextScope,
    private val kind: Int
) : (H_2) -> Any {
    private val scope: kotlinx.coroutines.CoroutineScope = contextScope

    override fun invoke(effectScope: H_2): Any {
        when (kind) {
            0 -> {
                // The state receiver is registered before the service restarts, so a state
                // broadcast sent right after startup reaches viewModel.receiver.
                val broadcastManager = LocalBroadcastManager.getInstance(viewModel.context)
                val intentFilter = IntentFilter("com.motorola.actions.lts.SEND_STATE_TUTORIAL")
                broadcastManager.registerReceiver(viewModel.receiver, intentFilter)

                val serviceIntent = viewModel.serviceIntent
                // The service is stopped and then restarted with tutorial_lts set; putExtra
                // changes the view model's shared intent, so later starts through serviceIntent
                // carry the flag too.
                viewModel.context.stopService(serviceIntent)
                serviceIntent.putExtra("tutorial_lts", true)
                ServiceLauncher.startServiceSafely(serviceIntent)

                val featureLock = viewModel.featureLock
                // Held until TutorialReceiver kind 0 releases it when the tutorial state broadcast
                // arrives.
                featureLock.acquire()

                scope.launch(block = DelayedFailureCoroutine(viewModel))

                // The cast always succeeds because scope was built from a ContextScope.
                return ViewModelDisposable(viewModel, scope as ContextScope, 0)
            }
            else -> {
                val broadcastManager = LocalBroadcastManager.getInstance(viewModel.context)
                val intentFilter = IntentFilter("com.motorola.actions.lts.SEND_STATE_TUTORIAL")
                broadcastManager.registerReceiver(viewModel.receiver, intentFilter)

                val serviceIntent = viewModel.serviceIntent
                viewModel.context.stopService(serviceIntent)
                serviceIntent.putExtra("tutorial_lts", true)
                ServiceLauncher.startServiceSafely(serviceIntent)

                val featureLock = viewModel.featureLock
                featureLock.acquire()

                scope.launch(block = TimeoutFailureLambda(viewModel, null))

                return ViewModelDisposable(viewModel, scope as ContextScope, 1)
            }
        }
    }
}
