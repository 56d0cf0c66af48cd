/*
 * Base for typed constant values. Subclasses supply resolveType against a module, while equality,
 * hashing and default printing depend only on the wrapped value and not on the subclass.
 */
package app.constantvalues

import descriptors.ModuleContext
import types.KotlinType

abstract class ConstantValue<out T>(open val value: T) {
    abstract fun resolveType(module : ModuleContext): KotlinType

    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val value2 = (other as? ConstantValue<*>)?.value
        return this.value == value2
    }

    final override fun hashCode(): Int = value?.hashCode() ?: 0

    override fun toString(): String = value.toString()
}
