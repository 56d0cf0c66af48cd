/*
 * Hosts a single ExpandableToggleController in a FrameLayout and forwards each checked change to
 * onStateChangeListener, which starts as a no-op.
 */
package com.motorola.actions.ui.settingsv5.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.device.Logger2 as Logger
import app.toggle.ExpandableToggleController

class SwitchViewAlternative(context: Context, attributeSet: AttributeSet?) : FrameLayout(
    context, attributeSet, 0
) {
    val switchControl: ExpandableToggleController
    var onStateChangeListener: (Boolean) -> Unit = {}

    init {
        switchControl = ExpandableToggleController(context, attributeSet, 0)
        addView(switchControl)

        // The current listener is read at each change, so one assigned after construction still
        // receives the new checked value.
        switchControl.setOnCheckedChangeListener { _, isChecked ->
            onStateChangeListener(
                isChecked
            )
        }
    }


    companion object {
        internal val logger = Logger(SwitchViewAlternative::class.java, "")
    }
}
