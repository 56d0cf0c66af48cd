package app.constantvalues

// Targets of kotlin-reflect's constant values that ByteValue.kt and CharValue.kt copy: the base of
// the integer-like constants, which the library keeps in its internal implementation.
abstract class BoxedValue(value: Any?) : ConstantValue<Any?>(value)
