/*
 * Builds a compound view from the switch_view_v4 layout, holding its SwitchCompat, a
 * RelativeLayout and a title TextView in a SwitchViewBinding. Every change to the switch's checked
 * state, whether from a tap or from setSwitchChecked, first sets the background of the switch
 * layout. It then calls onStateChangeListener with the new state.
 */
package com.motorola.actions.ui.settingsv4.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.res.ResourcesCompat
import com.motorola.actions.R
import app.ui.binding.SwitchViewBinding
import app.device.Logger2 as Logger

class SwitchViewV4(context: Context, attributeSet: AttributeSet?) : RelativeLayout(context, attributeSet, 0) {
    private val binding: SwitchViewBinding

    // No-op until a listener is set.
    var onStateChangeListener: (Boolean) -> Unit = {}

    init {
        LayoutInflater.from(context).inflate(R.layout.switch_view_v4, this)
        val enabledBoxView = findViewById<SwitchCompat>(R.id.enabled_box)
        val switchLayoutView = findViewById<RelativeLayout>(R.id.switch_layout)
        val titleView = findViewById<TextView>(R.id.title)
        // Fails fast with the resource name of the first missing view, checked in the order
        // enabled_box, switch_layout, title.
        if (enabledBoxView == null || switchLayoutView == null || titleView == null) {
            throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(if (enabledBoxView == null) {
                R.id.enabled_box
            } else if (switchLayoutView == null) {
                R.id.switch_layout
            } else {
                R.id.title
            })))
        }
        this.binding = SwitchViewBinding(this, enabledBoxView, switchLayoutView, titleView)
        enabledBoxView.setOnCheckedChangeListener { _, isChecked ->
            this.updateBackground(isChecked)
            this.onStateChangeListener(isChecked)
        }
    }

    companion object {
        private val LOGGER = Logger(SwitchViewV4::class.java)
    }

    /**
     * setChecked notifies the listener only when the state changes, so the direct background
     * update also covers setting the current state again.
     */
    fun setSwitchChecked(isChecked: Boolean) {
        (this.binding.enabledBox as SwitchCompat).setChecked(isChecked)
        updateBackground(isChecked)
    }

    fun updateBackground(isChecked: Boolean) {
        // Checked picks switch_background_v4, unchecked the disabled variant.
        ResourcesCompat.getDrawable(this.resources, if(isChecked) R.drawable.switch_background_v4 else R.drawable.switch_background_v4_disabled, null).also { (this.binding.switchLayout as RelativeLayout).setBackground(it) }
    }
}
