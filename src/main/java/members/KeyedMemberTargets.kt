package members

// Targets of kotlin-reflect's member descriptors that reflection/SignatureKeyFunction.kt copies; the
// library keeps these in its internal implementation, nothing in the app creates one.
interface KeyedMember {
    fun signatureKey(): Any?
}
