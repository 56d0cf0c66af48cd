/*
 * Moves a SeekableState to a new target value and animates its fraction to completion. If the
 * value differs from the current one, it cancels running animations, resets the fraction and the
 * SeekTransition, and publishes the value. It then reads pendingTarget under the state's mutex,
 * and if that differs it waits for a frame and for composition. If the target already equals the
 * value, it returns early. Otherwise it sets up a SeekAnimation while the fraction is below 1,
 * then animates, reports the change, finishes and resets the fraction to 0.
 */
package animation

import coroutines.Scope
import kotlin.coroutines.coroutineContext
import kotlin.math.roundToLong
import runtime.FrameClocks

class AnimationSyncCoroutine(
    val value: Any?,
    val interpolatorSpec: FiniteSpecFactory?,
    val target: SeekableState,
    val scheduler: SeekTransition
) : suspend (Scope) -> Unit {

    override suspend fun invoke(scope: Scope) {
        val state = this.target
        val newValue = this.value
        val oldValue: Any? = state.currentValueState.value
        // An unchanged value skips this reset, so animation continues from the current fraction.
        if (newValue != oldValue) {
            SeekableState.cancelAnimations(state)
            state.setFraction(0f)
            this.scheduler.setTarget(newValue)
            this.scheduler.setPlayTimeNanos(0L)
            state.onTargetChanged(oldValue)
            state.currentValueState.value = newValue
        }

        val mutex = state.mutex
        // The unlock sits in finally so the mutex is released even if reading pendingTarget
        // throws.
        mutex.lock(null)
        val pending: Any?
        try {
            pending = state.pendingTarget
        } finally {
            mutex.unlock(null)
        }

        if (newValue != pending) {
            // Wait for a frame before settling on the new target
            if (state.lastFrameTimeNanos == Long.MIN_VALUE) {
                FrameClocks.of(coroutineContext).awaitFrame(state.firstFrameCallback)
            } else {
                state.awaitNextFrame()
            }
            SeekableState.waitForComposition(state)
        }

        if (state.targetValueState.value == newValue) {
            return
        }

        val fractionState = state.fractionState
        if (fractionState.getFloat() < 1.0f) {
            var toDoAnimation = state.currentAnimation
            val spec = this.interpolatorSpec?.createFinite(Converters.DEFAULT)
            // A new setup happens only when no animation exists or the spec changed. An animation
            // with an equal spec keeps its current progress.
            if (toDoAnimation == null || spec != toDoAnimation.spec) {
                val oldSpec = toDoAnimation?.spec
                val targetVector = SeekableState.TARGET_VECTOR
                var initialVelocity = SeekableState.INITIAL_VELOCITY
                // When the previous animation had a spec, its velocity at the current play time is
                // carried into the new one. This avoids a jump in speed.
                if (toDoAnimation != null && oldSpec != null) {
                    val previousVelocity = toDoAnimation.initialVelocity ?: initialVelocity
                    initialVelocity = oldSpec.velocityAt(
                        toDoAnimation.playTimeNanos,
                        toDoAnimation.valueVector,
                        targetVector,
                        previousVelocity
                    ) as FloatVector
                } else if (toDoAnimation != null && toDoAnimation.playTimeNanos != 0L) {
                    // Without an old spec but with progress made, velocity becomes one full
                    // fraction over the duration. For example, 500,000,000 ns gives 0.5 s and a
                    // velocity of 2.0. A duration of Long.MIN_VALUE falls back to the state's
                    // total.
                    val animationDuration = toDoAnimation.totalDurationNanos
                    val seconds =
                        (if (animationDuration == Long.MIN_VALUE) state.totalDurationNanos else animationDuration) / 1E09F
                    // Written as a negation so that a NaN seconds value also leaves the default
                    // velocity in place.
                    if (!(seconds <= 0.0f)) {
                        initialVelocity = FloatVector(1.0f / seconds)
                    }
                }
                if (toDoAnimation == null) {
                    toDoAnimation = SeekAnimation()
                }
                toDoAnimation.spec = spec
                toDoAnimation.isComplete = false
                toDoAnimation.fraction = fractionState.getFloat()
                val fraction = fractionState.getFloat()
                val valueVector = toDoAnimation.valueVector
                valueVector.set(0, fraction)
                val totalDuration = state.totalDurationNanos
                toDoAnimation.totalDurationNanos = totalDuration
                toDoAnimation.playTimeNanos = 0L
                toDoAnimation.initialVelocity = initialVelocity
                // Without a spec, only the remaining fraction of the total is played. For example,
                // a fraction of 0.25 with a total of 400,000,000 ns gives 300,000,000 ns.
                toDoAnimation.durationNanos = if (spec != null) {
                    spec.computeDurationNanos(valueVector, targetVector, initialVelocity)
                } else {
                    ((1.0 - fractionState.getFloat()) * totalDuration).roundToLong()
                }
                state.currentAnimation = toDoAnimation
            }
        }
        // The order matters: the target is reported only after animating, and the fraction returns
        // to 0 only after the animation is finished.
        SeekableState.animateToTarget(state)

        state.onTargetChanged(newValue)
        SeekableState.finishAnimation(state)
        state.setFraction(0.0f)
    }
}
