package app.toggle

import android.content.Context
import android.util.AttributeSet

/**
 * The switch control of the alternative (v5) detail screen: a ToggleController whose label
 * scrolls while the switch is on (ToggleCheckListener's last kind).
 */
class ExpandableToggleController(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : ToggleController(context, attrs, defStyleAttr, 6)
