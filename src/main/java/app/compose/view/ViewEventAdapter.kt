/*
 * Turns one-argument callbacks into calls on a bound receiver, with variant choosing among
 * unrelated handlers: a debug listener registry, focus moves between views and composed content,
 * touch dispatch gated by screen state, swipe handling in tutorial screens, coroutine
 * cancellation, and option selection in tap settings screens. Each branch casts receiver and p1 to
 * the types it expects, so a mismatch throws ClassCastException at call time. Focus branches
 * return a Boolean or a FocusRequester; the rest return Unit. Any variant outside 0 to 9 takes the
 * option click path.
 */
package app.compose.view

import app.taptap3.TapTapAction as ActionType
import android.graphics.Rect
import android.view.FocusFinder
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import coroutines.CancelHandler
import kotlin.NoWhenBranchMatchedException as InvalidBranchException
import androidx.compose.ui.focus.FocusDirection
import focus.FocusInterop
import androidx.compose.ui.focus.FocusRequester
import ui.tutorial.GestureTutorialFragment as FullScreenFragment
import app.provider.SwipeDirection as DragDirection
import app.provider.InputReceiverManager as GestureDispatcher
import androidx.compose.ui.graphics.toAndroidRect
import kotlin.jvm.internal.FunctionReferenceImpl
import node.NodeSupport
import settingsitem.SettingItem as OptionItem
import splitscreen.tutorial.TutorialMode as OverlayAction
import splitscreen.tutorial.SplitScreenTutorialViewModel as OverlayController
import app.taptap.settings.TapTapSettingsFragment as ItemSelector
import app.preferences.PreferenceStore as Preferences
import app.tutorial.BaseFragment
import taptap.ui.TapTapConfigFragment as TapActionsFragment
import app.taptap2.DynamicRadioButtonData as AppOptionItem
import app.taptap2.RadioAdapterRefresher as OptionsRefreshRunnable
import app.taptap2.TapTapConfigurationFragment as TapTapFragment
import app.device.CliStateHelper as ScreenState
import viewinterop.FocusGroupNode
import viewinterop.FocusGroupSupport
import app.compose.view.DispatchRunnable as TaskRunnable

/**
 * Bound function reference with one argument; [variant] selects the receiver's member it calls.
 */
class ViewEventAdapter(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    val variant: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (variant) {
            0 -> {
                val listener = p1 as () -> Any?
                val nodes = (receiver as ComposeHostView).layoutDebugNodes
                // Adding the same listener twice leaves one entry.
                if (!nodes.contains(listener)) {
                    nodes.add(listener)
                }
                return Unit
            }
            1 -> {
                val direction = p1 as FocusDirection
                val hostView = receiver as ComposeHostView
                var moved = false
                // Enter and Exit are not handed to FocusFinder and report false; any other
                // direction without a platform equivalent throws.
                if (direction != FocusDirection.Enter && direction != FocusDirection.Exit) {
                    val androidDirection = FocusInterop.toAndroidDirection(direction)
                        ?: throw IllegalStateException("Invalid focus direction")
                    val bounds = hostView.currentFocusRect()
                    val rect: Rect? = if (bounds != null) bounds.toAndroidRect() else null
                    val finder = FocusFinder.getInstance()
                    // Without a known focus rect, the search starts from the view that currently
                    // holds focus; otherwise it starts from the rect.
                    val next: View? = if (rect == null) {
                        finder.findNextFocus(hostView, hostView.findFocus(), androidDirection)
                    } else {
                        finder.findNextFocusFromRect(hostView, rect, androidDirection)
                    }
                    if (next != null) {
                        // true only when a next view was found and accepted focus.
                        moved = FocusInterop.requestViewFocus(next, androidDirection, rect)
                    }
                }
                return moved
            }
            2 -> {
                val event = p1 as MotionEvent
                for (listener in GestureDispatcher.listeners) {
                    val ordinal = listener.mode.ordinal
                    // Mode ordinal 0 receives events only while the screen is not expanded, 1 only
                    // while it is, and 2 always; any other ordinal throws. For example, with the
                    // screen expanded a mode-0 listener is skipped and a mode-1 listener gets the
                    // event.
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                throw InvalidBranchException()
                            }
                            listener.onTouchEvent(event)
                            continue
                        }
                        if (ScreenState.isExpanded()) {
                            listener.onTouchEvent(event)
                        }
                        continue
                    }
                    if (!ScreenState.isExpanded()) {
                        listener.onTouchEvent(event)
                    }
                }
                return Unit
            }
            3 -> {
                val direction = p1 as DragDirection
                val controller = receiver as OverlayController
                val message = "Drag gesture detected, direction = $direction"
                OverlayController.logger.log(message)
                // Every direction is logged, but only UP changes the mode.
                if (direction == DragDirection.UP) {
                    controller.setMode(OverlayAction.RETURN_TO_FULL_SCREEN)
                }
                return Unit
            }
            4 -> {
                val direction = p1 as DragDirection
                val fragment: BaseFragment = receiver as FullScreenFragment
                val message = "Drag gesture detected, direction = $direction"
                FullScreenFragment.LOG.log(message)
                if (direction == DragDirection.DOWN) {
                    // Posting runs the task later on the view's thread, after the current gesture
                    // handling returns.
                    fragment.requireContentView().post(TaskRunnable(16, fragment))
                }
                return Unit
            }
            5 -> {
                val cause = p1 as Throwable?
                (receiver as CancelHandler).onCancellation(cause)
                return Unit
            }
            6 -> {
                val direction = p1 as FocusDirection
                val node = receiver as FocusGroupNode
                val view = FocusGroupSupport.hostedView(node)
                // When the hosted view or a descendant already has focus, nothing is requested and
                // the result is Default.
                val result = if (!view.isFocused && !view.hasFocus()) {
                    val focusOwner = (NodeSupport.requireOwner(node) as ComposeHostView).focusOwner
                    val hostView = NodeSupport.requireOwner(node) as View
                    // A refused request yields Cancel, an accepted one Default.
                    if (FocusInterop.requestViewFocus(
                            view,
                            FocusInterop.toAndroidDirection(direction),
                            FocusGroupSupport.focusedRect(focusOwner, hostView, view)
                        )
                    ) FocusRequester.Default else FocusRequester.Cancel
                } else {
                    FocusRequester.Default
                }
                return result
            }
            7 -> {
                val direction = p1 as FocusDirection
                val node = receiver as FocusGroupNode
                val view = FocusGroupSupport.hostedView(node)
                val result: FocusRequester
                // A hosted view without focus returns Default without touching focus.
                if (!view.hasFocus()) {
                    result = FocusRequester.Default
                } else {
                    val focusOwner = (NodeSupport.requireOwner(node) as ComposeHostView).focusOwner
                    val hostView = NodeSupport.requireOwner(node) as View
                    // A hosted view that is not a ViewGroup has no children to move between, so
                    // focus goes back to the host view, and an exception is thrown if the host
                    // refuses it.
                    if (view !is ViewGroup) {
                        if (!hostView.requestFocus()) {
                            throw IllegalStateException("host view did not take focus")
                        }
                        result = FocusRequester.Default
                    } else {
                        val rect = FocusGroupSupport.focusedRect(focusOwner, hostView, view)
                        // A direction with no platform equivalent falls back to the fixed value
                        // 130 rather than throwing, unlike variant 1.
                        val androidDirection = FocusInterop.toAndroidDirection(direction) ?: 130
                        val finder = FocusFinder.getInstance()
                        val focusedChild = node.focusedChild
                        // The search starts from the focused child when the node tracks one,
                        // otherwise from the focused rect.
                        val next: View? = if (focusedChild != null) {
                            finder.findNextFocus(hostView as ViewGroup, focusedChild, androidDirection)
                        } else {
                            finder.findNextFocusFromRect(hostView as ViewGroup, rect, androidDirection)
                        }
                        // Only a candidate inside the hosted view is kept: focus moves there and
                        // Cancel is returned. A candidate outside it, or none at all, sends focus
                        // back to the host view.
                        if (next != null && FocusGroupSupport.containsDescendant(view, next)) {
                            next.requestFocus(androidDirection, rect)
                            result = FocusRequester.Cancel
                        } else {
                            if (!hostView.requestFocus()) {
                                throw IllegalStateException("host view did not take focus")
                            }
                            result = FocusRequester.Default
                        }
                    }
                }
                return result
            }
            8 -> {
                val index = (p1 as Number).toInt()
                val fragment = receiver as TapActionsFragment
                // The index selects an ActionType entry by position; an index outside the entries
                // throws ArrayIndexOutOfBoundsException.
                val type = ActionType.values()[index]
                type.handler.showOptions(type, fragment)
                val optionsView: View = fragment.binding.fragmentConfigurationOptions
                optionsView.post(TaskRunnable(17, fragment))
                return Unit
            }
            9 -> {
                val index = (p1 as Number).toInt()
                val fragment = receiver as TapTapFragment
                // The flag is stored before the index is examined, so every selection sets it.
                Preferences.putBoolean("actions_taptap_used", true)
                // Indexes of 0 or below are treated as item ids in the adapter, positive ones as
                // ActionType positions. For example, -2 looks up the item with id -2 and saves it
                // only if it is an app option, while 3 shows the options of
                // ActionType.values()[3]. Index 0 always takes this first path.
                if (index <= 0) {
                    val item = fragment.radioButtonAdapter.items
                        .firstOrNull { (it as OptionItem).id == index } as OptionItem?
                    val appItem = item as? AppOptionItem
                    // An id with no matching item, or an item that is not an app option, saves
                    // nothing but still refreshes the list.
                    if (appItem != null) {
                        fragment.tapTapActionSelector.saveDynamicOption(
                            appItem.targetPackageName,
                            appItem.targetClassName,
                            appItem.title,
                            appItem.hideToast,
                            appItem.showWhenLocked
                        )
                    }
                    val optionsView: View = fragment.binding.fragmentConfigurationOptions
                    // The refresher gets 1 on this path and 0 on the action path below.
                    optionsView.post(OptionsRefreshRunnable(fragment, 1))
                    return Unit
                }
                val type = ActionType.values()[index]
                type.handler.showTapOptions(type, fragment)
                val optionsView: View = fragment.binding.fragmentConfigurationOptions
                optionsView.post(OptionsRefreshRunnable(fragment, 0))
                return Unit
            }
            10 -> {
                val index = (p1 as Number).toInt()
                (receiver as ItemSelector).optionClicked(index)
                return Unit
            }
            else -> {
                val index = (p1 as Number).toInt()
                (receiver as ItemSelector).optionClicked(index)
                return Unit
            }
        }
    }
}
