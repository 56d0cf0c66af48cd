/*
 * Holds the vendor face manager, fetched once on first read, and a logger with an empty tag.
 */
package face

import app.actions.support.AppContextHelper
import motorola.wrap.android.hardware.face.FaceManager_wrap

/** The vendor face manager, looked up once. */
object FaceManagerHolder {
    /**
     * Kotlin's default lazy is synchronized, so getInstance runs once; a null result stays cached.
     */
    @JvmField
    val faceManager: Lazy<FaceManager_wrap?> = lazy { FaceManager_wrap.getInstance(AppContextHelper.getActionsApplication()) }
}

object FaceLog {
    @JvmField
    val logger = app.device.Logger2(FaceManagerHolder::class.java, "")
}
