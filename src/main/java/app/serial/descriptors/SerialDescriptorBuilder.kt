/*
 * Collects a descriptor's elements into parallel lists, which PluginGeneratedDescriptor then
 * copies. Entry i in each list belongs to the same element.
 */
package app.serial.descriptors

class SerialDescriptorBuilder(val serialName: String) {

    val elementNames = ArrayList<String>()
    val elementNameSet = HashSet<String>()
    val elementDescriptors = ArrayList<IndexedCollection>()
    val elementAnnotations = ArrayList<List<Annotation>>()
    val elementOptionals = ArrayList<Boolean>()

    fun addElement(
            elementName: String,
            descriptor: IndexedCollection,
            annotations: List<Annotation> = emptyList()
    ) {
        // The duplicate check runs before anything is appended, so a rejected name throws
        // IllegalArgumentException and leaves all lists the same length.
        require(elementNameSet.add(elementName)) { "Element with name '$elementName' is already registered in $serialName" }
        elementNames.add(elementName)
        elementDescriptors.add(descriptor)
        elementAnnotations.add(annotations)
        // Every element added here starts as not optional.
        elementOptionals.add(false)
    }
}
