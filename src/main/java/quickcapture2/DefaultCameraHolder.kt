package quickcapture2

import android.content.Context

/**
 * The context the quick capture settings screen reads its strings from.
 */
class DefaultCameraHolder(val context: Context)
