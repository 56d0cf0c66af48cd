package app.compose.view

import android.view.MotionEvent
import android.view.View
import app.device.CliStateHelper
import app.provider.DisplayTarget
import app.provider.TouchListener
import app.ripple.ActionSettingsHandler
import app.taptap2.TapTapConfigurationFragment
import app.taptap3.TapTapAction
import app.tutorial.BaseFragment
import app.ui.settings.RadioListAdapter
import settingsitem.SettingItem
import taptap.ui.TapTapConfigFragment

// The names that ViewEventAdapter calls these app members by.

/** The displays whose touches this listener gets. */
val TouchListener.mode: DisplayTarget
    get() = gestureDetector

fun TouchListener.onTouchEvent(event: MotionEvent) = dispatchTouch(event)

/** True while the lid is open, so the main display is in use. */
fun CliStateHelper.isExpanded(): Boolean = !isLidClosed

fun BaseFragment.requireContentView(): View = getContentRootView()

val RadioListAdapter.items: List<SettingItem>
    get() = getItems()

fun ActionSettingsHandler.showOptions(action: TapTapAction, fragment: TapTapConfigFragment) =
    onSettingsV1Selected(action, fragment)

fun ActionSettingsHandler.showTapOptions(action: TapTapAction, fragment: TapTapConfigurationFragment) =
    onSettingsV2Selected(action, fragment)
