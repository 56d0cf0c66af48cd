package app.taptap2

import kotlin.random.Random
import settingsitem.SettingItem

/**
 * Each instance gets a random id. The superclass always receives an empty description and no extra
 * button, whatever the overridden properties hold.
 */
data class DynamicRadioButtonData(
    override val title: String,
    override val description: String? = "",
    override val hasExtraButton: Boolean = false,
    val targetPackageName: String,
    val targetClassName: String,
    val order: Int,
    val isDefault: Boolean,
    val hideToast: Boolean,
    val showWhenLocked: Boolean
) : SettingItem(id = Random.nextInt(), title = title, description = "", hasExtraButton = false)
