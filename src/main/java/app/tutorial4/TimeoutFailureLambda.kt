package app.tutorial4

import T9.x_2
import T9.z_2
import app.ui.loading.LiftState
import app.ui.loading.TutorialViewModel

/** Waits eight seconds, then moves the lift tutorial to [LiftState.FAILURE]. */
class TimeoutFailureLambda(
    val viewModel: TutorialViewModel,
    completion: q8.d_2?
) : s8.i_2(2, completion), (Any?, Any?) -> Any? {
    var label = 0

    override fun create(value: Any?, completion: q8.d_2): q8.d_2 {
        return TimeoutFailureLambda(viewModel, completion)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as x_2?, completion as q8.d_2) as TimeoutFailureLambda).invokeSuspend(Unit)
    }

    /**
     * Label 0 is the first run and starts the 8 second wait, and label 1 means it is resuming
     * after that wait. Any other label throws.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = r8.a_2.COROUTINE_SUSPENDED
        val state = this.label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            android.support.v4.media.session.a_2.v(result)
        } else {
            android.support.v4.media.session.a_2.v(result)
            val timeout = ka.k.U(8, S9.c_2.SECONDS)
            // The label is set before the wait so that resuming goes straight to setStep.
            this.label = 1
            // If the wait returns without suspending, FAILURE is set within this same call.
            if (z_2.g(timeout, this) === suspended) {
                return suspended
            }
        }
        viewModel.setStep(LiftState.FAILURE)
        return Unit
    }
}
