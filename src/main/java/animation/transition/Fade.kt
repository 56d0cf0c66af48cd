/*
 * Holds an alpha value and the animation spec for it as an immutable value type. Equality, hashing
 * and the text form all cover both fields.
 */
package animation.transition

import androidx.compose.animation.core.FiniteAnimationSpec

class Fade(alpha: Float, animationSpec: FiniteAnimationSpec<Float>) {
    @JvmField
    val alpha: Float = alpha

    @JvmField
    val animationSpec: FiniteAnimationSpec<Float> = animationSpec

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Fade) {
            return false
        }
        // Float.compare separates 0.0f from -0.0f and treats NaN as equal to NaN, so two Fades
        // holding NaN alpha still compare equal.
        if (java.lang.Float.compare(alpha, other.alpha) != 0) {
            return false
        }
        if (animationSpec != other.animationSpec) {
            return false
        }
        return true
    }

    /**
     * Computes alpha's hash times 31 plus the spec's hash, so equal Fades always hash alike.
     */
    override fun hashCode(): Int {
        val result = alpha.hashCode() * 31
        return animationSpec.hashCode() + result
    }

    override fun toString(): String {
        return "Fade(alpha=" + alpha + ", animationSpec=" + animationSpec + ")"
    }
}
