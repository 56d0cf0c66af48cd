/*
 * Contract for loaders that read lists out of serialized metadata. Functions and constructors are
 * loaded from their own proto with a name resolver. Most other calls take a ClassRequest plus a
 * class or container proto, with an int kind choosing the target; for parameters, an index and a
 * parameter proto also narrow it. Results are raw lists, so the compiler does not check element
 * types.
 */
package metadata.lookup;

import java.util.ArrayList;
import java.util.List;

import app.binaryversion.NameResolver;
import metadata.container.ProtoContainer;
import metadata.proto.ProtoClass;
import metadata.proto.ProtoConstructor;
import metadata.proto.ProtoFunction;
import metadata.proto.ProtoParams;
import metadata.proto.ProtoProperty;

public interface MetadataLoader {

  ArrayList loadFunctions(ProtoFunction proto, NameResolver nameResolver);
  List loadCallables(ClassRequest classRequest, ProtoContainer container, int kind);
  List loadCallablesFor(ClassRequest classRequest, ProtoContainer container, int kind);
  ArrayList loadConstructors(ProtoConstructor proto, NameResolver nameResolver);
  List loadClassAnnotations(ClassRequest classRequest, ProtoClass deserializedClass);
  List loadEnumEntries(ClassRequest classRequest, ProtoClass enumClass);
  List loadParameterAnnotations(ClassRequest classRequest, ProtoContainer container, int kind, int parameterIndex, ProtoParams proto);
  ArrayList loadSettings(LoaderSettings settings);
  List loadPropertyAnnotations(ClassRequest classRequest, ProtoProperty property);
}
