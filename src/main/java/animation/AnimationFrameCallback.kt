/*
 * Turns each frame timestamp into scaled play time and uses it to advance the seek animations of a
 * SeekableState. For kind 0, every pending SeekAnimation is advanced once, flagged complete and
 * then compacted out of the list. The current animation is then advanced, and its fraction is
 * pushed to the owner. Any other kind only records the timestamp, which gives the base for the
 * next delta. The owner's lastFrameTimeNanos is the shared state that links successive calls.
 */
package animation

import kotlin.jvm.internal.Lambda
import kotlin.math.roundToLong

class AnimationFrameCallback(val owner: SeekableState, val kind: Int) : Lambda<Unit>(1), (Number) -> Unit {
    override fun invoke(p1: Number) {
        when (kind) {
            0 -> {
                val frameTimeNanos = p1.toLong()
                val owner1 = owner
                // The delta is measured from the last stored timestamp, so the first kind-0 call
                // after a kind-other call measures from the baseline that call set.
                val delta = frameTimeNanos - owner1.lastFrameTimeNanos
                owner1.lastFrameTimeNanos = frameTimeNanos
                // Wall time is divided by durationScale before rounding, so a 16,000,000 ns frame
                // with durationScale 2.0 yields 8,000,000 ns of play time.
                val deltaPlayTimeNanos = (delta.toDouble() / owner1.durationScale).roundToLong()
                val animations = owner1.pendingAnimations

                val size = animations.size

                var gap = 0

                if (size != 0) {
                    val content = animations.content
                    for (index in 0 until size) {
                        val animation = content[index] as SeekAnimation
                        SeekableState.advanceAnimation(owner1, animation, deltaPlayTimeNanos)
                        // Every pending animation gets exactly one advance and is then flagged
                        // complete, so the compaction below removes all of them.
                        animation.isComplete = true
                    }
                    owner1.transition?.refreshValues()

                    // Drop the completed animations, compacting the list in place
                    val size2 = animations.size
                    val content2 = animations.content
                    for (index in 0 until size2) {
                        // Entries slide left by the number of completed entries found so far. For
                        // example, with gap already 1, the entry at index 2 moves to index 1.
                        content2[index - gap] = content2[index]
                        if ((content2[index] as SeekAnimation).isComplete) {
                            gap++
                        }
                    }
                    // Clears the now-unused tail slots so they no longer hold references to the
                    // removed animations.
                    content2.fill(null, size2 - gap, size2)
                    animations.size -= gap
                }

                val toDoAnimation = owner1.currentAnimation
                if (toDoAnimation != null) {
                    toDoAnimation.totalDurationNanos = owner1.totalDurationNanos
                    SeekableState.advanceAnimation(owner1, toDoAnimation, deltaPlayTimeNanos)
                    owner1.setFraction(toDoAnimation.fraction)
                    // The current animation is dropped only when its fraction reaches exactly 1.0.
                    // Otherwise it carries over to the next frame.
                    if (toDoAnimation.fraction == 1.0f) {
                        owner1.currentAnimation = null
                    }

                    owner1.refresh()
                }
            }
            else -> owner.lastFrameTimeNanos = p1.toLong()
        }
    }
}
