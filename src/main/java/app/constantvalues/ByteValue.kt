/*
 * Byte constant typed as the module's built-in Byte. toString prints it as an Int with a
 * conversion, so 5 gives 5.toByte().
 */
package app.constantvalues

import builtins.BuiltIns
import builtins.PrimitiveKind
import descriptors.ModuleContext
import types.KotlinType

class ByteValue(b : Byte) : BoxedValue(b) {

    override fun resolveType(module: ModuleContext): KotlinType
     = module.builtIns.findClass(PrimitiveKind.BYTE) ?: BuiltIns.reportMissing(57)

    override fun toString(): String {
        return "${(value as Number).toInt()}.toByte()"
    }
}
