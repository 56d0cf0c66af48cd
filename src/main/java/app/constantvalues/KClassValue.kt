/*
 * Class-literal constant typed by its ClassMetadata scope. resolveType casts the value, so the
 * Any? constructor must also receive ClassMetadata.
 */
package app.constantvalues

import descriptors.ModuleContext
import app.annotations.ClassMetadata
import types.KotlinType

class KClassValue : ConstantValue<Any?>  {

    constructor(value: ClassMetadata) : super(value)
    constructor(value: Any?) : super(value)

    override fun resolveType(module: ModuleContext): KotlinType {
       return (value as ClassMetadata).scope
    }

}
