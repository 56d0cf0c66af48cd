// Targets of the library kinds that the decompiler merged into DispatchRunnable; the library keeps these
// internal, nothing in the app creates them.
package typeface

import android.content.Context
import android.graphics.Typeface
import emoji.FontResult

object TypefaceBuilder {
    fun build(context: Context, fonts: Array<FontResult>, style: Int): Typeface? =
        throw UnsupportedOperationException("library internal")
}
