package metadata.serialization

// Targets of kotlin-reflect's metadata tables that metadata/lookup/MetadataRegistry.java copies; the
// library keeps these in its internal implementation, nothing in the app creates them.
interface ClassTable

interface NameTable
