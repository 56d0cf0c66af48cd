/*
 * Builds a Deprecated annotation descriptor with a message, a nested ReplaceWith annotation and a
 * WARNING level, keyed by the argument names declared above. The ReplaceWith part carries the
 * replacement expression and an empty imports array, and it is wrapped as a KClassValue among the
 * outer annotation's arguments.
 */
package app.annotations

import app.constantvalues.ArrayValue
import app.constantvalues.EnumValue
import app.constantvalues.KClassValue
import app.constantvalues.StringValue
import builtins.BuiltIns
import builtins.StandardNames
import names.ClassId
import names.Name
import types.Variance

val messageKey: Name = Name.identifier("message")
val replaceWithKey: Name = Name.identifier("replaceWith")
val levelKey: Name = Name.identifier("level")

val expressionKey: Name = Name.identifier("expression")
val importsKey: Name = Name.identifier("imports")

fun BuiltIns.createDeprecatedAnnotation(
    message: String,
    replaceWith: String = ""
): BuiltInAnnotationDescriptor {
    // With the default empty replacement the nested annotation is still built and holds an empty
    // expression.
    val replaceWithAnnotation = BuiltInAnnotationDescriptor(
        builtIns = this,
        fqName = StandardNames.FqNames.replaceWith,
        allValues = mapOf(
            expressionKey to StringValue(replaceWith),
            importsKey to ArrayValue(emptyList()) {
                // The imports array's type is given by this block as an invariant array of String
                // from these builtins.
                getArrayType(
                    Variance.INVARIANT, stringType
                )
            }
        )
    )
    return BuiltInAnnotationDescriptor(
        builtIns = this,
        fqName = StandardNames.FqNames.deprecated,
        allValues = mapOf(
            messageKey to StringValue(message),
            replaceWithKey to KClassValue(
                replaceWithAnnotation
            ),
            levelKey to EnumValue(
                ClassId.topLevel(StandardNames.FqNames.deprecationLevel),
                Name.identifier("WARNING")
            )
        )
    )
}
