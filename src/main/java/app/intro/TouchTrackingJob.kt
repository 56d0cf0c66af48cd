/*
 * Hands y.A_2.a the pointer input and three callbacks: a StateSetter on the start state, a
 * StateResetAction over both states, and a DialogActionHandler on the offset state. IntroScreen
 * reads these shared states.
 */
package app.intro

import O.Z_2
import splitscreen.tutorial.DialogActionHandler
import splitscreen.tutorial.StateResetAction
import splitscreen.tutorial.StateSetter

// Tracks drag gestures and stores their start and current offsets.
class TouchTrackingJob(
    private val startState: Z_2<h0.c_2>,
    private val offsetState: Z_2<h0.c_2>
) : suspend (t0.w_2) -> Unit {

    override suspend fun invoke(pointerInput: t0.w_2) {
        val onStart = StateSetter(startState, 2)
        val onReset = StateResetAction(startState, offsetState, 1)
        val onDrag = DialogActionHandler(1, offsetState)

        y.A_2.a(pointerInput, onStart, onReset, onDrag)
    }
}
