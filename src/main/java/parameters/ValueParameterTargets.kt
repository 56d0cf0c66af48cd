package parameters

// Targets of kotlin-reflect's value parameter descriptor that reflection/DeclaresDefaultValueFunction.kt
// copies; the library keeps it in its internal implementation, nothing in the app creates one.
interface ValueParameter {
    fun declaresDefaultValue(): Boolean
}
