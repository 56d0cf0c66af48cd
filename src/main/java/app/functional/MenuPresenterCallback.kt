/*
 * Acts as a menu presenter callback, a nested scroll listener or a text direction check, and each
 * role casts owner to the type it needs. Scroll and fling results depend on flag, menu closing
 * uses flag as a reentry guard, and check falls back to flag when the algorithm gives no clear
 * answer.
 */
package app.functional

import app.density.OffsetValue
import app.nestedscroll.NestedScrollListener
import menu.MenuBuilder
import menu.MenuPresenter
import scroll.OffsetProvider
import textdirection.DirectionAlgorithm
import toolbar.ActionMenuCallback

/**
 * Shared callback whose [kind] selects the role it plays: menu presenter callback,
 * nested scroll listener or text direction check.
 */
class MenuPresenterCallback : MenuPresenter, NestedScrollListener {

    @JvmField
    var kind: Int

    /**
     * Cast to OffsetProvider, ActionMenuCallback or DirectionAlgorithm depending on the method
     * called; calling a method whose role does not match the owner throws ClassCastException.
     */
    @JvmField
    val owner: Any?

    @JvmField
    var flag: Boolean = false

    constructor(kind: Int, owner: Any?) {
        this.kind = kind
        this.owner = owner
    }

    constructor(kind: Int, owner: Any?, flag: Boolean) {
        this.kind = kind
        this.owner = owner
        this.flag = flag
    }

    constructor(algorithm: DirectionAlgorithm, flag: Boolean) : this(5, algorithm) {
        this.flag = flag
    }

    override fun onPostScroll(consumed: Long, available: Long, source: Int): Long {
        var result = 0L
        if (flag) {
            val provider = owner as OffsetProvider
            // While the state reports an operation in progress, nothing is taken and 0 is
            // returned.
            if (!provider.state.isInProgress()) {
                // The available amount is turned into an axis value, reversed, dispatched,
                // reversed back and turned into an offset again.
                result = provider.toOffset(
                    provider.reverse(provider.state.dispatch(provider.reverse(provider.toAxis(available))))
                )
            }
        }
        return result
    }

    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        if (flag) {
            return
        }
        // Set before closing so that a nested close call made while dismissing returns at once;
        // cleared again at the end.
        flag = true
        val callback = owner as ActionMenuCallback
        val menuView = callback.decorToolbar.toolbar.menuView
        if (menuView != null) {
            val presenter = menuView.C
            if (presenter != null) {
                presenter.hideOverflow()
                val popup = presenter.popup
                if (popup != null && popup.isShowing()) {
                    popup.popupWindow.dismiss()
                }
            }
        }
        callback.windowCallback.onPanelClosed(108, menu)
        flag = false
    }

    fun isFlagSet(): Boolean {
        return flag
    }

    fun check(start: Int, text: CharSequence?): Boolean {
        // Rejects null text, a negative start, or a start past the end, for example start 5 with a
        // length of 4.
        if (text == null || start < 0 || text.length - start < 0) {
            throw IllegalArgumentException()
        }
        // A null owner skips evaluation and returns flag.
        val algorithm = owner as DirectionAlgorithm? ?: return isFlagSet()
        return when (algorithm.evaluate(start, text)) {
            0 -> true
            1 -> false
            else -> isFlagSet()
        }
    }

    override suspend fun onPostFling(consumed: Long, available: Long): OffsetValue {
        // With flag clear the fling is ignored and a zero offset is returned.
        val result = if (!flag) {
            0L
        } else {
            OffsetValue.combine(available, (owner as OffsetProvider).fling(available).packedValue)
        }
        return OffsetValue(result)
    }

    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        (owner as ActionMenuCallback).windowCallback.onMenuOpened(108, menu)
        return true
    }

    override fun toString(): String {
        return when (kind) {
            0 -> if (flag) "FALL_THROUGH" else owner.toString()
            else -> super.toString()
        }
    }
}
