/*
 * Abstract base that bundles the name resolver, container and type table used for one class
 * lookup. Subclasses supply the qualified name; toString prints the runtime simple class name, a
 * colon and that name.
 */
package metadata.lookup;

import app.binaryversion.NameResolver;
import app.tasks.Canvas2;
import metadata.names.FqName;
import metadata.serialization.TypeTable;

public abstract class ClassRequest {

  public final NameResolver nameResolver;
  public final Canvas2 container;
  public final TypeTable typeTable;

  public ClassRequest(NameResolver nameResolver, Canvas2 container, TypeTable typeTable) {
    this.nameResolver = nameResolver;
    this.container = container;
    this.typeTable = typeTable;
  }

  public abstract FqName getFqName();

  @Override
  public final String toString() {
    return getClass().getSimpleName() + ": " + getFqName();
  }
}
