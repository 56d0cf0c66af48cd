/*
 * Bundles an optional fade, an optional slide, a hold flag and an optional map into one value
 * type. The changeSize and scale arguments are taken but never stored, so equality, hashing and
 * toString ignore them. A second constructor takes a bit mask and swaps the chosen arguments for
 * defaults before delegating.
 */
package animation.transition

// changeSize and scale are accepted but not kept.
class TransitionData(
    fade: Fade?,
    slide: Slide?,
    changeSize: B6.g_2?,
    scale: B8.a_2?,
    hold: Boolean,
    effectsMap: Map<*, *>?
) {
    @JvmField
    val fade: Fade? = fade

    @JvmField
    val slide: Slide? = slide

    @JvmField
    val hold: Boolean = hold

    /**
     * This is null only when null is passed in. With mask bit 0x20 the empty map is used instead,
     * and equals treats an empty map and null as different even though both hash to 0.
     */
    @JvmField
    val effectsMap: Map<*, *>? = effectsMap

    // Each set bit of mask replaces the matching argument with its default.
    constructor(
        fade: Fade?,
        slide: Slide?,
        changeSize: B6.g_2?,
        scale: B8.a_2?,
        hold: Boolean,
        effectsMap: LinkedHashMap<*, *>?,
        mask: Int
    ) : this(
        if ((mask and 1) != 0) null else fade,
        if ((mask and 2) != 0) null else slide,
        if ((mask and 4) != 0) null else changeSize,
        if ((mask and 8) != 0) null else scale,
        if ((mask and 0x10) != 0) false else hold,
        if ((mask and 0x20) != 0) emptyMap<Any?, Any?>() else effectsMap
    )

    /**
     * Instances built with different changeSize or scale values compare equal here, because only
     * fade, slide, hold and effectsMap are checked.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TransitionData) {
            return false
        }
        if (fade != other.fade) {
            return false
        }
        if (slide != other.slide) {
            return false
        }
        if (hold != other.hold) {
            return false
        }
        if (effectsMap != other.effectsMap) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val fade = this.fade
        // For example, with fade and slide both null, the running value passed on is ((((0 + 0) *
        // 31 + 0) * 31 + 0) * 31), which is 0.
        val result = (if (fade == null) 0 else fade.hashCode()) * 31
        val slide = this.slide
        // changeSize and scale always count as 0.
        val withHold = animation.transition.K.c((((result + (if (slide == null) 0 else slide.hashCode())) * 31 + 0) * 31 + 0) * 31, 31, hold)
        // A null effectsMap counts as 0, matching equals, which accepts null.
        return (effectsMap?.hashCode() ?: 0) + withHold
    }

    override fun toString(): String {
        return "TransitionData(fade=" + fade + ", slide=" + slide + ", changeSize=" + null + ", scale=" + null +
            ", hold=" + hold + ", effectsMap=" + effectsMap + ")"
    }
}
