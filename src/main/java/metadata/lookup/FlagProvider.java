/*
 * Supplies one Boolean value through getValue, boxed rather than primitive.
 */
package metadata.lookup;

public interface FlagProvider {

  Boolean getValue();
}
