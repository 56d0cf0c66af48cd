/*
 * Produces a RepeatingVectorSpec from key, a freshly built spec, count and duration. Because
 * create delegates to createFinite, both return the same finite spec, and the converter is never
 * used.
 */
package animation

class KeyedAnimationFactory(val key: Int, val spec: DurationSpec, val count: Int, val duration: Long) : FiniteSpecFactory {
    override fun create(converter: ValueConverter) : VectorSpec =  createFinite(converter)
    override fun createFinite(converter: ValueConverter): FiniteVectorSpec = RepeatingVectorSpec(key, this.spec.build(), this.count, this.duration)

    /**
     * All four fields take part here and in hashCode, so equal factories always hash alike.
     */
    override fun equals(other: Any?) = (other is KeyedAnimationFactory) && (other.key == this.key) && (other.spec == this.spec) && (other.count == this.count) && (other.duration == this.duration)

    override fun hashCode(): Int = (((((key * 31) + spec.hashCode()) * 31 + EnumHash.of(count)) * 31) + duration.hashCode())
}
