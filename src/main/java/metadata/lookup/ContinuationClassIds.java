/*
 * Holds the qualified name of the experimental coroutines Continuation type.
 */
package metadata.lookup;

import metadata.names.FqName;

public abstract class ContinuationClassIds {

  public static final FqName EXPERIMENTAL_CONTINUATION = new FqName("kotlin.coroutines.experimental.Continuation");
}
