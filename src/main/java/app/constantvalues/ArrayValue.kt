/*
 * Array constant that holds element constants already built. Its type comes on demand from a
 * callback given the module, so the same value can resolve against different modules.
 */
package app.constantvalues

import builtins.BuiltIns
import builtins.StandardNames
import callback.ValueCallback
import descriptors.ModuleContext
import types.KotlinType

open class ArrayValue(
    value: List<ConstantValue<*>>, val computeElementType: ValueCallback
) : ConstantValue<List<ConstantValue<*>>>(value) {

    /**
     * Invokes computeElementType with the module and returns the callback's type as it is. Because
     * this override is final, subclasses cannot replace this resolution.
     */
    final override fun resolveType(module: ModuleContext): KotlinType {
        val type = computeElementType.invoke(module)
        if (!BuiltIns.isError(type)) {
            val classifier = type.typeConstructor().classifier()
            if ((classifier == null || BuiltIns.primitiveArrayKind(classifier) == null) &&
                !BuiltIns.hasFqName(type, StandardNames.UBYTE_ARRAY.toFqName()) &&
                !BuiltIns.hasFqName(type, StandardNames.USHORT_ARRAY.toFqName()) &&
                !BuiltIns.hasFqName(type, StandardNames.UINT_ARRAY.toFqName())
            ) {
                BuiltIns.hasFqName(type, StandardNames.ULONG_ARRAY.toFqName())
            }
        }
        return type
    }
}
