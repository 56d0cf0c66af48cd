package app.tutorial4

import O.Z_2
import T9.x_2
import T9.z_2

/**
 * One polling step: once [elapsed] reaches [totalDuration] one of the two actions runs,
 * otherwise it waits 50 ms, advances [elapsed] and updates [progress].
 */
class ProgressPollingLambda(
    val totalDuration: Long,
    val usePrimary: Boolean,
    val primaryAction: () -> Unit,
    val secondaryAction: () -> Unit,
    val elapsed: Z_2,
    val progress: Z_2,
    completion: q8.d_2?
) : s8.i_2(2, completion), (Any?, Any?) -> Any? {
    var label = 0

    override fun create(value: Any?, completion: q8.d_2): q8.d_2 {
        val elapsed = this.elapsed
        val progress = this.progress
        // Each new instance gets the same elapsed and progress holders, so every step continues
        // from shared state.
        return ProgressPollingLambda(totalDuration, usePrimary, primaryAction, secondaryAction, elapsed, progress, completion)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as x_2?, completion as q8.d_2) as ProgressPollingLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = r8.a_2.COROUTINE_SUSPENDED
        val state = this.label
        val total = this.totalDuration
        val elapsed = this.elapsed
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            android.support.v4.media.session.a_2.v(result)
        } else {
            android.support.v4.media.session.a_2.v(result)
            // The >= 0 test means elapsed equal to total fires the action. That run returns
            // without waiting or updating progress.
            if (S9.a_2.c((elapsed.value as S9.a_2).j, total) >= 0) {
                (if (usePrimary) primaryAction else secondaryAction).invoke()
                return Unit
            }
            val step = ka.k.U(50, S9.c_2.MILLISECONDS)
            // The label is set before the wait so that resuming skips the check and goes straight
            // to the update below.
            this.label = 1
            if (z_2.g(step, this) === suspended) {
                return suspended
            }
        }
        val current = (elapsed.value as S9.a_2).j
        // Each run adds 50 ms once. Starting from zero, a 2 second total needs 40 waiting runs,
        // and the 41st runs the action.
        val advanced = S9.a_2.g(current, ka.k.U(50, S9.c_2.MILLISECONDS))
        elapsed.value = S9.a_2(advanced)
        val fraction: Float = S9.a_2.d((elapsed.value as S9.a_2).j, total).toFloat()
        progress.value = fraction
        return Unit
    }
}
