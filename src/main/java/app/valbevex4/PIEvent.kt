package app.valbevex4

import android.os.Bundle
import java.util.Calendar

/**
 * One event for ValbeVexThread, stamped with the time it was made.
 */
data class PIEvent(
    val type: ControllerEventType,
    val timeStamp: Calendar = Calendar.getInstance(),
    val extras: Bundle? = null,
)
