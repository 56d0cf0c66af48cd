// Targets of the library kinds that the decompiler merged into DispatchRunnable; the library keeps these
// internal, nothing in the app creates them.
package metadata.lookup

import android.graphics.Typeface
import androidx.emoji2.text.flatbuffer.MetadataList

/** An emoji typeface with its metadata. */
class EmojiLoadResult(val typeface: Typeface, val metadata: MetadataList)
