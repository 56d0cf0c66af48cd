package app.ui.loading

import O.H_2

import android.content.IntentFilter

import app.platform.ServiceLauncher
import app.tutorial4.TimeoutFailureLambda

class TutorialEffect(
    private val viewModel: TutorialViewModel,
    contextScope: Y9.d_2,
    private val kind: Int
) : (H_2) -> Any {
    private val scope: T9.x_2 = contextScope

    override fun invoke(effectScope: H_2): Any {
        when (kind) {
            0 -> {
                val broadcastManager = T1.c_2.a(viewModel.context)
                val intentFilter = IntentFilter("com.motorola.actions.lts.SEND_STATE_TUTORIAL")
                // The receiver is registered before the service starts, so a state broadcast sent
                // at startup is not missed.
                broadcastManager.b(viewModel.receiver, intentFilter)

                val serviceIntent = viewModel.serviceIntent
                // Stopping first means the service is started afresh with the tutorial_lts extra
                // set.
                viewModel.context.stopService(serviceIntent)
                serviceIntent.putExtra("tutorial_lts", true)
                ServiceLauncher.start(serviceIntent)

                val featureLock = viewModel.featureLock
                // Released by the kind 0 receiver when the state broadcast arrives.
                featureLock.acquire()

                T9.z_2.s(scope, null, null, DelayedFailureCoroutine(viewModel, null), 3)

                // The two kinds differ only in the launched failure task and the kind passed to
                // ViewModelDisposable.
                return ViewModelDisposable(viewModel, scope as Y9.d_2, 0)
            }
            else -> {
                val broadcastManager = T1.c_2.a(viewModel.context)
                val intentFilter = IntentFilter("com.motorola.actions.lts.SEND_STATE_TUTORIAL")
                broadcastManager.b(viewModel.receiver, intentFilter)

                val serviceIntent = viewModel.serviceIntent
                viewModel.context.stopService(serviceIntent)
                serviceIntent.putExtra("tutorial_lts", true)
                ServiceLauncher.start(serviceIntent)

                val featureLock = viewModel.featureLock
                featureLock.acquire()

                T9.z_2.s(scope, null, null, TimeoutFailureLambda(viewModel, null), 3)

                return ViewModelDisposable(viewModel, scope as Y9.d_2, 1)
            }
        }
    }
}
