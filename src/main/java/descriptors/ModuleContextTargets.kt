package descriptors

// Targets of kotlin-reflect's module descriptor that app/constantvalues/ConstantValue.kt copies; the
// library keeps it in its internal implementation, nothing in the app creates one.
interface ModuleContext
