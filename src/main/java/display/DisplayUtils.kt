package display

import android.content.Context
import android.os.PowerManager
import app.display.getPowerManagerForDisplay

/** The display helpers under the name the lazy initializer calls them by (LazyProvider kind 23). */
object DisplayUtils {
    /** The power manager of the display the context belongs to; see [getPowerManagerForDisplay]. */
    fun getPowerManagerForDisplay(context: Context): PowerManager? = context.getPowerManagerForDisplay()
}
