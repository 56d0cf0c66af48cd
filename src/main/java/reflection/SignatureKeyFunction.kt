/*
 * A one-argument lambda object that returns the signature key of a KeyedMember. INSTANCE is a
 * shared copy with arity 1.
 */
package reflection

import kotlin.jvm.internal.Lambda
import members.KeyedMember

class SignatureKeyFunction(arity: Int) : Lambda<Any?>(arity), (KeyedMember) -> Any? {
    override fun invoke(member: KeyedMember): Any? = member.signatureKey()

    companion object {
        @JvmField
        val INSTANCE = SignatureKeyFunction(1)
    }
}
