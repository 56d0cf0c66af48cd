package app.types.info

// Targets of kotlin-reflect's Java type model that app/types/JavaTypeAttributes.kt copies; the
// library keeps these in its internal implementation, nothing in the app creates them.
enum class TypeUsage

interface DefaultTypeInfo
