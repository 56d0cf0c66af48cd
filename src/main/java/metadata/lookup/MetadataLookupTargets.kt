package metadata.lookup

// Targets of kotlin-reflect's metadata loading that the decompiler copied into this folder
// (MetadataVersions, MetadataRegistry, ClassFinder); the library keeps these in its internal
// implementation, nothing in the app creates them.
class MetadataVersion(val number: Int)

interface ClassDeserializer
