package app.serial.support

import app.serial.descriptors.IndexedCollection

object DescriptorArrays {
    /** The descriptors as an array; a missing list gives an empty one. */
    @JvmStatic
    fun compactArray(descriptors: List<IndexedCollection>?): Array<IndexedCollection> =
        (descriptors ?: emptyList()).toTypedArray()
}
