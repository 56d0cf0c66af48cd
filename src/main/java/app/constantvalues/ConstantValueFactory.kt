/*
 * Converts raw runtime values (boxed primitives, strings and primitive arrays) into ConstantValue
 * wrappers. Arrays recurse through createValue for each element and choose where their type comes
 * from by whether a module is available.
 */
package app.constantvalues

import builtins.PrimitiveKind
import descriptors.ModuleContext
import resolvers.ArrayTypeResolver

object ConstantValueFactory {
    fun createArrayValue(
        values: List<*>,
        module: ModuleContext?,
        componentPrimitiveType: PrimitiveKind
    ): ArrayValue {
        // Elements are converted with a null module because only the enclosing array is typed.
        // Every boxed primitive maps to a value, so mapNotNull drops nothing here.
        val elements = values.toList().mapNotNull { createValue(null, it) }
        // With a module, the primitive array type is looked up now. Without one, resolution is
        // deferred to a resolver that ArrayValue later invokes with the module.
        return if (module != null) {
            TypedArrayValue(elements, module.builtIns.getPrimitiveArrayType(componentPrimitiveType))
        } else ArrayValue(
            elements,
            ArrayTypeResolver(20, componentPrimitiveType)
        )
    }

    fun createValue(module: ModuleContext?, value: Any?): ConstantValue<*>? {
        // Float, Double and Boolean are smart-cast here, so the typed PrimitiveValue constructors
        // are chosen and set the kind; for example, 1.5 as a Double gets kind 1. Unsupported
        // inputs such as object arrays return null.
        return when (value) {
            is Byte -> ByteValue(value)
            is Short -> ShortValue(value)
            is Int -> IntValue(value)
            is Long -> LongValue(value)
            is Char -> CharValue(value)
            is Float -> PrimitiveValue(value)
            is Double -> PrimitiveValue(value)
            is Boolean -> PrimitiveValue(value)
            is String -> StringValue(value)
            is ByteArray -> createArrayValue(
                value.toList(), module, PrimitiveKind.BYTE
            )
            is ShortArray -> createArrayValue(
                value.toList(), module, PrimitiveKind.SHORT
            )
            is IntArray -> createArrayValue(
                value.toList(), module, PrimitiveKind.INT
            )
            is LongArray -> createArrayValue(
                value.toList(), module, PrimitiveKind.LONG
            )
            is CharArray -> createArrayValue(
                value.toList(), module, PrimitiveKind.CHAR
            )
            is FloatArray -> createArrayValue(
                value.toList(), module, PrimitiveKind.FLOAT
            )
            is DoubleArray -> createArrayValue(
                value.toList(), module, PrimitiveKind.DOUBLE
            )
            is BooleanArray -> createArrayValue(
                value.toList(), module, PrimitiveKind.BOOLEAN
            )
            null -> NullValue(null)
            else -> null
        }
    }
}
