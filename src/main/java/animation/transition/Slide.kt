/*
 * Pairs a function from a content size to an integer offset with the spec that animates that
 * offset. It is a value type, so equality, hashing and the text form cover both fields.
 */
package animation.transition

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

class Slide(slideOffset: Function1<IntSize, IntOffset>, animationSpec: FiniteAnimationSpec<IntOffset>) {
    @JvmField
    val slideOffset: Function1<IntSize, IntOffset> = slideOffset

    @JvmField
    val animationSpec: FiniteAnimationSpec<IntOffset> = animationSpec

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Slide) {
            return false
        }
        // The function is compared with its own equals, so two Slides match only when their
        // function objects compare equal, not when they merely compute the same offsets.
        if (slideOffset != other.slideOffset) {
            return false
        }
        if (animationSpec != other.animationSpec) {
            return false
        }
        return true
    }

    /**
     * Uses the same field order as equals: the function's hash times 31, plus the spec's hash.
     */
    override fun hashCode(): Int {
        val result = slideOffset.hashCode() * 31
        return animationSpec.hashCode() + result
    }

    override fun toString(): String {
        return "Slide(slideOffset=" + slideOffset + ", animationSpec=" + animationSpec + ")"
    }
}
