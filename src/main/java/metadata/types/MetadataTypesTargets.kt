package metadata.types

// Targets of kotlin-reflect's types that metadata/lookup/TypeFactory.java copies; the library keeps
// these in its internal implementation, nothing in the app creates them.
interface KotlinType

interface DefaultTypeInfo
