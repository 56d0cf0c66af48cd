package app.serial.descriptors

import kotlin.reflect.KClass

/**
 * Descriptor that wraps [original] and adds the simple name of [kClass] to its serial name.
 */
internal class ContextDescriptor(
    private val original: PluginGeneratedDescriptor,
    private val kClass: KClass<*>
) : IndexedCollection by original {

    /**
     * For example, an original named "Box" with kClass String gives "Box<String>". If simpleName
     * is null, this gives "Box<null>".
     */
    val serialName = "${original.getName()}<${kClass.simpleName}>"

    override fun getName(): String = serialName

    override fun equals(other: Any?): Boolean {
        val that = other as? ContextDescriptor ?: return false
        return this.original == that.original && that.kClass == this.kClass
    }

    /**
     * serialName is derived from original and kClass, so descriptors equal under equals also get
     * equal hashes.
     */
    override fun hashCode(): Int = 31 * kClass.hashCode() + serialName.hashCode()

    override fun toString(): String = "ContextDescriptor(kClass: $kClass, original: $original)"
}
