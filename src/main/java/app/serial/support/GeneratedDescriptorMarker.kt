package app.serial.support

/** A descriptor that keeps the set of its element names. */
interface GeneratedDescriptorMarker {
    fun getElementNameSet(): Set<String>
}
