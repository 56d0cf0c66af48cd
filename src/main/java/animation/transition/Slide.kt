package animation.transition

class Slide(slideOffset: Function1<T0.i_2, T0.g_2>, animationSpec: w.y_2) {
    @JvmField
    val slideOffset: Function1<T0.i_2, T0.g_2> = slideOffset

    @JvmField
    val animationSpec: w.y_2 = animationSpec

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Slide) {
            return false
        }
        // slideOffset is a function object, so equality depends on that object's equals. Two
        // lambdas that do not override it are equal only when identical.
        if (slideOffset != other.slideOffset) {
            return false
        }
        if (animationSpec != other.animationSpec) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Same combination as Fade: 31 * offset hash + spec hash.
        val result = slideOffset.hashCode() * 31
        return animationSpec.hashCode() + result
    }

    override fun toString(): String {
        return "Slide(slideOffset=" + slideOffset + ", animationSpec=" + animationSpec + ")"
    }
}
