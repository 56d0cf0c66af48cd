package app.device

import app.valvitia.SharedHelpers
import app.keys.LazyUtils
import logging.LogFormatter
import app.provider.ServiceFactory
import motorola.core_services.cli.CLIManager

object CliStateHelper {
    val LOG: Logger2 = Logger2(CliStateHelper::class.java, "")

    /**
     * Device states treated as lid closed, both for broadcasts and for the polled deviceState.
     */
    val lidClosedStates: List<Int> = listOf<Int>(0, 1, 2, 3)

    val cliManager: Lazy<Any?> = LazyUtils.createLazy(ServiceFactory(19))

    val cliSettings: Lazy<Any?> = LazyUtils.createLazy(ServiceFactory(20))

    /**
     * Returns -1 when CLI is unsupported, the manager is null, or the call throws
     * NullPointerException. -1 is not in lidClosedStates, so it reads as open.
     */
    val deviceState: Int
        get() {
            var state: Int = -1
            try {
                if (isCliSupported) {
                    val manager: CLIManager? = cliManager.value as CLIManager?
                    if (manager != null) {
                        state = manager.getDeviceState()
                    }
                }
            } catch (_: NullPointerException) {
                state = -1
            }
            LOG.debug(SharedHelpers.concatIntAndString(state, "CLI/Device state: "))
            return state
        }

    /**
     * Checked again on every access. An IllegalStateException is logged and treated as
     * unsupported.
     */
    val isCliSupported: Boolean
        get() {
            var supported: Boolean
            try {
                supported = CLIManager.isCLISupported()
                LOG.debug("isCliSupported: $supported")
            } catch (e: IllegalStateException) {
                LOG.errorWithThrowable("Error checking CLI support", e)
                supported = false
            }
            return supported
        }

    val isLidClosed: Boolean
        get() {
            val deviceState: Int = deviceState
            val closed: Boolean = lidClosedStates.contains(deviceState)
            LOG.debug(
                LogFormatter.formatBooleanMessage(
                    "isLidClosed: ",
                    closed
                )
            )
            return closed
        }

    /**
     * Same value as isCliSupported, with its own log line.
     */
    val isLidPresent
        get() = isCliSupported.also { supported ->
            LOG.debug(LogFormatter.formatBooleanMessage("isLidPresent = ", supported))
        }

    /**
     * False without a lid. Otherwise the boolean resource is used, falling back to false when it
     * is absent or reading it throws IllegalStateException.
     */
    val isSmallCliDisplayEnabled: Boolean
        get() {
            if (!isLidPresent) {
                return false
            }

            var smallCliEnabled = false
            try {
                smallCliEnabled = SystemUtils2.getBooleanResource("config_small_cli_displaymode_enabled")
                    .orElse(false)
            } catch (e: IllegalStateException) {
                LOG.errorWithThrowable("Error checking small CLI mode", e)
            }

            return smallCliEnabled
        }
}
