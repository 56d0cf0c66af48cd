package app.types

// Targets of kotlin-reflect's Java type model that JavaTypeAttributes.kt copies; the library keeps
// these in its internal implementation, nothing in the app creates them.
enum class TypeFlexibility { INFLEXIBLE }

interface TypeConstructor
