/*
 * Extends MetadataLoader with two loaders that each take a class request, a proto class and a
 * Kotlin type and return an untyped result.
 */
package metadata.lookup;

import metadata.proto.ProtoClass;
import metadata.types.KotlinType;

public interface MemberLoader extends MetadataLoader {

  Object loadMember(ClassRequest classRequest, ProtoClass deserializedClass, KotlinType associatedObjectKey);
  Object loadDelegate(ClassRequest classRequest, ProtoClass deserializedClass, KotlinType associatedObjectKey);
}
