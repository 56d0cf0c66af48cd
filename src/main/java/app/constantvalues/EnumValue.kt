/*
 * Enum-entry constant identified by its class id and entry name. The pair of the two is the value
 * that equality compares.
 */
package app.constantvalues

import checks.ClassKindChecker
import descriptors.ClassKind
import descriptors.ModuleContext
import errors.ErrorKind
import errors.ErrorTypes
import names.ClassId
import names.Name
import resolve.DeviceStateUtil
import types.KotlinType

class EnumValue(
    private val enumClassId: ClassId,
    private val enumEntryName: Name
) : ConstantValue<Pair<ClassId, Name>>(enumClassId to enumEntryName) {
    /**
     * Uses the class's default type only when a descriptor is found and it is an enum class. A
     * missing class or a non-enum class yields an error type that names both the class id and the
     * entry.
     */
    override fun resolveType(module: ModuleContext): KotlinType {
        val descriptor = DeviceStateUtil.findClassAcrossModules(module, enumClassId)
        return if (descriptor != null && ClassKindChecker.isClassOfKind(descriptor, ClassKind.ENUM_CLASS)) {
            descriptor.defaultType
        } else {
            ErrorTypes.createErrorType(ErrorKind.ERROR_ENUM_TYPE, enumClassId.toString(), enumEntryName.identifier)
        }
    }

    override fun toString(): String = "${enumClassId.asFqString()}.$enumEntryName"
}
