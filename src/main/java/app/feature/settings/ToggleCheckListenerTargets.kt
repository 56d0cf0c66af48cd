package app.feature.settings

import android.widget.CompoundButton
import com.google.android.material.chip.Chip

/**
 * The listener that the chip's owner set, which the library keeps private; kind 1 of
 * [ToggleCheckListener] (library code that the decompiler merged in) forwards to it.
 */
internal val Chip.r: CompoundButton.OnCheckedChangeListener?
    get() = Chip::class.java.getDeclaredField("onCheckedChangeListener")
        .apply { isAccessible = true }
        .get(this) as CompoundButton.OnCheckedChangeListener?
