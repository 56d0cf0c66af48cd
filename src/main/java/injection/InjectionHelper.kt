package injection

import androidx.fragment.app.Fragment
import app.device.Logger2

/**
 * Members injection of the tutorial fragments. The intro pages take no members from the
 * application's component, so there is nothing to set; the call is logged.
 */
object InjectionHelper {
    private val logger = Logger2(InjectionHelper::class.java, "")

    @JvmStatic
    fun inject(fragment: Fragment) {
        logger.debug("inject ${fragment.javaClass.simpleName}: no members to inject")
    }
}
