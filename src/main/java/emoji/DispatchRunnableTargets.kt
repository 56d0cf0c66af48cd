// Targets of the library kinds that the decompiler merged into DispatchRunnable; the library keeps these
// internal, nothing in the app creates them.
package emoji

import android.content.Context
import android.net.Uri
import metadata.lookup.EmojiLoadResult

/** The emoji font loader (kind 9). */
abstract class FontLoader {
    abstract val lock: Any
    abstract val callback: FontLoaderCallback?
    abstract val context: Context
    abstract fun fetchFonts(): FontResult
    abstract fun clearState()
}

/** Where the loaded metadata, or the failure, goes. */
abstract class FontLoaderCallback {
    abstract fun onLoaded(result: EmojiLoadResult)
    abstract fun onFailed(error: Throwable)
}

/** A fetched font: its status code and its file. */
abstract class FontResult {
    abstract val statusCode: Int
    abstract val fontFile: Uri
}
