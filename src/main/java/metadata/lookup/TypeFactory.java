/*
 * Builds a KotlinType from a function proto, a string and two DefaultTypeInfo values.
 */
package metadata.lookup;

import metadata.proto.ProtoFunction;
import metadata.types.DefaultTypeInfo;
import metadata.types.KotlinType;

public interface TypeFactory {

  KotlinType createType(ProtoFunction protoType, String functionTypeConstructor, DefaultTypeInfo nullableConstructor, DefaultTypeInfo nonNullableConstructor);
}
