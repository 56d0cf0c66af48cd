/*
 * Builds a LoopingVectorSpec from a freshly built DurationSpec plus index and delay, and ignores
 * the converter. Equality and hash use the same three fields.
 */
package animation

class DurationSpecFactory(val factory: DurationSpec, val index: Int, val delay: Long) : SpecFactory {
    override fun create(converter: ValueConverter): VectorSpec = LoopingVectorSpec(factory.build(), index, delay)


    override fun equals(other: Any?): Boolean = (other is DurationSpecFactory) && other.factory == this.factory && other.index == this.index && other.delay == this.delay

    override fun hashCode(): Int = (factory.hashCode() * 31 + EnumHash.of(index)) * 31 + delay.hashCode()
}
