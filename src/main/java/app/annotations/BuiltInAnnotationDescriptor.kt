/*
 * Describes an annotation from a qualified name and a map of argument values, with no source
 * element behind it; its type is resolved through TypeLookup only on first read.
 */
package app.annotations

import app.constantvalues.ConstantValue
import builtins.BuiltIns
import descriptors.SourceElement
import metadata.lookup.TypeLookup
import names.FqName
import names.Name
import types.KotlinType

class BuiltInAnnotationDescriptor(
    val builtIns: BuiltIns, override val fqName: FqName, override val allValues: Map<Name, ConstantValue<*>>
) : ClassMetadata {

    /**
     * PUBLICATION mode lets threads racing on first access each compute the type, but all of them
     * then see the first stored result.
     */
    val typeLazy: Lazy<KotlinType> = lazy(LazyThreadSafetyMode.PUBLICATION) {
        TypeLookup.createType(fqName, builtIns)
    }

    override val sourceElement: SourceElement
        get() = SourceElement.NO_SOURCE

    override val type: KotlinType
        get() = typeLazy.value
}
