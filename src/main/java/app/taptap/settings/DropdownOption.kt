package app.taptap.settings

/**
 * Model of dropdown option
 */
data class DropdownOption(
    val id: Int,
    val title: String,
    val description: String,
)
