/*
 * Prefixes a string with "(raw) ", so "List" becomes "(raw) List".
 */
package app.types

object RawPrefixFunction : (String) -> String {
    override fun invoke(value: String): String {
        return "(raw) $value"
    }
}
