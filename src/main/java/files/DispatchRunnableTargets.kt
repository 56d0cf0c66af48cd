// Targets of the library kinds that the decompiler merged into DispatchRunnable; the library keeps these
// internal, nothing in the app creates them.
package files

import android.content.Context
import android.net.Uri
import androidx.core.graphics.TypefaceCompatUtil
import java.nio.ByteBuffer

object PackedSize {
    fun mapFile(uri: Uri, context: Context): ByteBuffer? = TypefaceCompatUtil.mmap(context, null, uri)
}
