package cli

import app.device.Logger2
import com.motorola.actions.core.discovery.ProxyNotificationService

/** Logger of the proxy notification service. */
object ServiceLogs {
    @JvmField
    val log = Logger2(ProxyNotificationService::class.java, "")
}
