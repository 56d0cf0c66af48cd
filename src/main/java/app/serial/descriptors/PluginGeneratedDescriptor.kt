/*
 * Describes a structure with named, indexed elements that is built once from a
 * SerialDescriptorBuilder, whose element lists are copied into arrays at construction. Lookups by
 * index read those arrays, and equality compares structure: the name, the type parameters, and
 * each element's name and kind. The hash code uses only the name and type parameters, so it stays
 * consistent with equals, and it is computed the first time it is asked for.
 */
package app.serial.descriptors

import app.serial.kinds.SerialKind
import app.serial.support.DescriptorArrays
import app.serial.support.GeneratedDescriptorMarker

/*
 * Descriptor built from a [SerialDescriptorBuilder]. Its hash code is computed once, on first use.
 */
class PluginGeneratedDescriptor(
    private val serialName: String,
    private val kind: SerialKind,
    private val elementsCount: Int,
    typeParameters: List<IndexedCollection>,
    builder: SerialDescriptorBuilder
) : IndexedCollection, GeneratedDescriptorMarker {

    /**
     * The builder's lists are copied, so adding elements to the builder later does not change this
     * descriptor.
     */
    private val elementNameSet: HashSet<String> = builder.elementNames.toHashSet()
    @JvmField
    val elementNames = builder.elementNames.toTypedArray()
    @JvmField
    val elementDescriptors = DescriptorArrays.compactArray(builder.elementDescriptors)
    private val elementAnnotations = builder.elementAnnotations.toTypedArray()
    @JvmField
    // Optionality of each element in a single boolean array
    val elementOptionality = BooleanArray(builder.elementOptionals.size) { builder.elementOptionals[it] }
    private val name2Index = elementNames.withIndex().map { it.value to it.index }.toMap()
    private val typeParameterDescriptors = DescriptorArrays.compactArray(typeParameters)

    override fun getName(): String = serialName
    /**
     * Returns the elementsCount constructor argument rather than the number of copied names.
     */
    override fun size(): Int = elementsCount
    override fun getStringAt(index: Int): String = elementNames[index]
    override fun getElementNameSet(): Set<String> = elementNameSet
    override fun getElementAt(index: Int): IndexedCollection = elementDescriptors[index]

    override fun getBackingType() = kind

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PluginGeneratedDescriptor) return false
        // Element names and annotations are not compared; only each element descriptor's name and
        // kind are.
        if (serialName != other.getName()) return false
        if (!typeParameterDescriptors.contentEquals(other.typeParameterDescriptors)) return false
        if (elementsCount != other.size()) return false
        for (index in 0 until elementsCount) {
            if (elementDescriptors[index].getName() != other.getElementAt(index).getName()) return false
            if (elementDescriptors[index].getBackingType() != other.getElementAt(index).getBackingType()) return false
        }
        return true
    }

    override fun hashCode(): Int = _hashCode

    /**
     * Equal descriptors have the same serial name and type parameters, so equal objects always get
     * equal hashes here.
     */
    private val _hashCode: Int by lazy {
        31 * serialName.hashCode() + typeParameterDescriptors.contentHashCode()
    }

    override fun toString(): String {
        // For example, elements x and y of kind names Int would print as Point(x: Int, y: Int).
        return (0 until elementsCount).joinToString(
            prefix = "$serialName(",
            postfix = ")",
            separator = ", "
        ) {
            "${getStringAt(it)}: ${getElementAt(it).getName()}"
        }
    }
}
