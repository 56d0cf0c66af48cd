package app.taptap2

import kotlin.random.Random
import settingsitem.SettingItem

/**
 * Each instance gets a random id below zero, which tells it from the static rows (their ids are
 * TapTapAction ordinals). The superclass always receives an empty subtitle and isEnabled false,
 * whatever the overridden properties hold.
 */
data class DynamicRadioButtonData(
    override val title: String,
    override val subtitle: String? = "",
    override val isEnabled: Boolean = false,
    val targetPackageName: String,
    val targetClassName: String,
    val order: Int,
    val isDefault: Boolean,
    val hideToast: Boolean,
    val showWhenLocked: Boolean
) : SettingItem(id = Random.nextInt(Int.MIN_VALUE, 0), title = title, subtitle = "", isEnabled = false)
