package builtins

import types.KotlinType

// Targets of kotlin-reflect's built-in types that app/constantvalues (ByteValue, CharValue,
// PrimitiveValue) copies; the library keeps these in its internal implementation, nothing in the
// app creates them.
enum class PrimitiveKind { BOOLEAN, CHAR, BYTE, SHORT, INT, FLOAT, LONG, DOUBLE }

abstract class BuiltIns {
    abstract fun findClass(kind: PrimitiveKind): KotlinType?

    companion object {
        /** What the library's not-null check throws when a built-in type is missing. */
        @JvmStatic
        fun reportMissing(code: Int): Nothing = throw IllegalStateException("@NotNull method must not return null ($code)")
    }
}
