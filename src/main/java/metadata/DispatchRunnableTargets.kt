// Targets of the library kinds that the decompiler merged into DispatchRunnable; the library keeps these
// internal, nothing in the app creates them.
package metadata

import androidx.emoji2.text.flatbuffer.MetadataList
import java.nio.ByteBuffer

object EmojiMetadataParser {
    fun parse(buffer: ByteBuffer): MetadataList = throw UnsupportedOperationException("library internal")
}
