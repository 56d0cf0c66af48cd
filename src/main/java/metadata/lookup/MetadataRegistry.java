/*
 * Declares a shared metadata version constant built from 6, a method taking a name table together
 * with a list, and a method that registers a class table.
 */
package metadata.lookup;

import java.util.ArrayList;

import metadata.serialization.ClassTable;
import metadata.serialization.NameTable;

public interface MetadataRegistry {

  MetadataVersion VERSION = new MetadataVersion(6);

  void appendTo(NameTable nameTable, ArrayList typeParameterRegistry);

  void register(ClassTable classTable);
}
