/*
 * Holds the CURRENT metadata version constant, built from the value 5.
 */
package metadata.lookup;

public final class MetadataVersions {

  public static final MetadataVersion CURRENT = new MetadataVersion(5);
}
