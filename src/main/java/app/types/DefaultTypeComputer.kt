/*
 * Deferred KotlinType computation: each invoke reads the current context, the qualifier's default
 * type info and the raw flag, then computes the type from a copy of the attributes with those two
 * fields replaced.
 */
package app.types

import app.types.info.TypeQualifierProvider
import app.types.resolve.TypeParameterResolver
import metadata.lookup.TypeSystemContext
import telranex.QualifierResolver

internal class DefaultTypeComputer(
    private val typeSystemContext: TypeSystemContext,
    private val typeParameterResolver: TypeParameterResolver,
    private val attributes: JavaTypeAttributes,
    private val typeQualifierProvider: TypeQualifierProvider,
    private val qualifierResolver: QualifierResolver,
) : Function0<KotlinType> {
    override fun invoke(): KotlinType {
        val context = typeSystemContext.context
        val qualifierHolder = typeQualifierProvider.qualifier
        // A null qualifier gives a null defaultType, which clears any default already held in the
        // attributes.
        val defaultTypeInfo = qualifierHolder?.defaultTypeInfo
        // copy leaves the stored attributes unchanged, so repeated calls start from the same base
        // values.
        return context.computeType(
            typeParameterResolver,
            attributes.copy(defaultType = defaultTypeInfo, isRaw = qualifierResolver.isRaw())
        )
    }
}
