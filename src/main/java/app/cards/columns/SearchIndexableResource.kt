/*
 * Holds an XML resource id paired with a target class name.
 */
package app.cards.columns

data class SearchIndexableResource(
    val xmlResource: Int,
    val targetClass: String
)
