/*
 * A function reference to ValueParameter.declaresDefaultValue that supplies its name, owner class
 * and JVM signature for reflection. Invoking it returns whether the given parameter declares a
 * default value.
 */
package reflection

import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer
import parameters.ValueParameter

class DeclaresDefaultValueFunction(arity: Int) : FunctionReference(arity), (ValueParameter) -> Any? {
    override val name: String
        get() = "declaresDefaultValue"

    override fun getOwner(): KDeclarationContainer = ValueParameter::class

    override fun getSignature(): String = "declaresDefaultValue()Z"

    override fun invoke(p0: ValueParameter): Boolean = p0.declaresDefaultValue()

    /**
     * A single shared instance of arity 1, matching the one ValueParameter argument.
     */
    companion object {
        @JvmField
        val INSTANCE = DeclaresDefaultValueFunction(1)
    }
}
