/*
 * Boolean, Double or Float constant tagged by kind: 0 for Boolean and for the untyped constructor,
 * 1 for Double, 2 for Float. The kind selects both the built-in type and the printed form.
 */
package app.constantvalues

import builtins.BuiltIns
import builtins.PrimitiveKind
import descriptors.ModuleContext
import types.KotlinType

class PrimitiveValue :
    ConstantValue<Any?>  {

    val kind : Int

    constructor(value: Any?) : super(value) {
        kind = 0
    }

    constructor(value: Boolean) : super(value) {
        kind = 0
    }

    constructor(value: Double) : super(value) {
        kind = 1
    }

    constructor(value: Float) : super(value) {
        kind = 2
    }

    override fun resolveType(module: ModuleContext): KotlinType {
        val findClassD8 = when(kind) {
            0 -> {
                module.builtIns.findClass(PrimitiveKind.BOOLEAN) ?: BuiltIns.reportMissing(64)
            }
            1 -> {
                module.builtIns.findClass(PrimitiveKind.DOUBLE) ?: BuiltIns.reportMissing(62)
            }
            else -> {
                module.builtIns.findClass(PrimitiveKind.FLOAT) ?: BuiltIns.reportMissing(61)
            }
        }
        return findClassD8
    }

    override fun toString() = when(kind) {
        0 -> {
            super.toString()
        }

        1 -> {
            "${(value as Number).toDouble()}.toDouble()"
        }

        else -> {
            "${(value as Number).toFloat()}.toFloat()"
        }

    }
}
