package settingsitem

/**
 * Plain holder for a setting's id, title, optional subtitle and enabled flag, whose last three are
 * open for subclasses.
 */
open class SettingItem(
    val id: Int,
    open val title: String,
    open val subtitle: String?,
    open val isEnabled: Boolean
)
