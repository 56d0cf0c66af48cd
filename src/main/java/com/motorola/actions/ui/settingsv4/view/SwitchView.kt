/*
 * Hosts one of two toggle controls in a FrameLayout, chosen once at construction by
 * SystemUtils.isVersion5(), and forwards each checked change to onStateChangeListener.
 */
package com.motorola.actions.ui.settingsv4.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.device.ActionsRegistry
import app.device.Logger2 as Logger
import app.device.SystemUtils2 as SystemUtils
import app.raldelio.RaldeLioBase
import app.raldelio.RaldeLioView
import app.toggle.ToggleController

class SwitchView(context: Context, attributeSet: AttributeSet?) : FrameLayout(
    context, attributeSet, 0
) {
    val switchControl: RaldeLioBase
    /**
     * Starts as a no-op, so checked changes made before a caller assigns a listener are dropped.
     */
    var onStateChangeListener: (Boolean) -> Unit = {}

    init {
        val logger = ActionsRegistry.logger
        if (SystemUtils.isVersion5()) {
            switchControl = ToggleController(context, attributeSet, 0)
        } else {
            switchControl = RaldeLioView(context, attributeSet, 0)
        }
        addView(switchControl)

        // The lambda reads onStateChangeListener on each change, so a listener assigned after
        // construction still gets events.
        switchControl.setOnCheckedChangeListener { _, isChecked ->
            onStateChangeListener(isChecked)
        }
    }


    companion object {
        internal val logger = Logger(SwitchView::class.java, "")
    }
}
