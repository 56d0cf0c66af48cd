package types

// Targets of kotlin-reflect's type model that app/constantvalues/ConstantValue.kt copies; the
// library keeps it in its internal implementation, nothing in the app creates one.
interface KotlinType
