/*
 * Looks up the ClassDeserializer for a given package name.
 */
package metadata.lookup;

import metadata.names.PackageName;

public interface ClassFinder {

  ClassDeserializer find(PackageName packageName);
}
