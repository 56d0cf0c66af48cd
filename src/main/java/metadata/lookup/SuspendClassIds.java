/*
 * Holds the qualified name kotlin.suspend and, during class initialization, also builds a ClassId
 * for suspend in the standard kotlin package.
 */
package metadata.lookup;

import metadata.names.ClassId;
import metadata.names.FqName;
import metadata.names.Name;
import metadata.standard.StandardNames;

public abstract class SuspendClassIds {

  public static final FqName SUSPEND_FQ_NAME = new FqName("kotlin.suspend");
  static {
    new ClassId(StandardNames.kotlinPackage, Name.identifier("suspend"));
  }
}
