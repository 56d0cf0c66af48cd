/*
 * Answers cover-display and lid questions by asking the CLI manager service and its static support
 * check on every read, with nothing cached. Lid closure comes from deviceState, which falls back
 * to -1 when support is missing, the manager is null or the call throws a NullPointerException.
 * Because -1 is not in lidClosedStates, all of those cases read as open. Most getters log their
 * result, so one isLidClosed read logs the state, the support check and the verdict.
 */
package app.device

import app.valvitia.SharedHelpers
import app.keys.LazyUtils
import logging.LogFormatter
import app.provider.ServiceFactory
import motorola.core_services.cli.CLIManager

object CliStateHelper {
    val LOG: Logger2 = Logger2(CliStateHelper::class.java, "")

    /**
     * These device states count as closed, and both isLidClosed and FoldableStateReceiver test
     * membership in this list.
     */
    val lidClosedStates: List<Int> = listOf<Int>(0, 1, 2, 3)

    /**
     * Resolved on first value access, not when the object loads; deviceState and cliDisplayId cast
     * it to CLIManager.
     */
    val cliManager: Lazy<Any?> = LazyUtils.createLazy(ServiceFactory(19))

    val cliSettings: Lazy<Any?> = LazyUtils.createLazy(ServiceFactory(20))

    val deviceState: Int
        get() {
            var state: Int = -1
            try {
                // Support is checked first, so on hardware without CLI the lazy manager is never
                // resolved here.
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

    @get:JvmName("readCliSupported")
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

    @JvmStatic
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

    @get:JvmName("readLidPresent")
    val isLidPresent
        get() = isCliSupported.also { supported ->
            LOG.debug(LogFormatter.formatBooleanMessage("isLidPresent = ", supported))
        }

    val isSmallCliDisplayEnabled: Boolean
        get() {
            if (!isLidPresent) {
                return false
            }

            var smallCliEnabled = false
            try {
                // A missing value falls back to false through orElse, and a thrown
                // IllegalStateException leaves the initial false in place.
                smallCliEnabled = SystemUtils2.getBooleanResource("config_small_cli_displaymode_enabled")
                    .orElse(false) as Boolean
            } catch (e: IllegalStateException) {
                LOG.errorWithThrowable("Error checking small CLI mode", e)
            }

            return smallCliEnabled
        }

    // core: the checks in the call form that Java and some Kotlin callers use, and the id of the
    // cover display (-1 without one).
    @JvmStatic
    fun isCliSupported(): Boolean = isCliSupported

    @JvmStatic
    fun isLidPresent(): Boolean = isLidPresent

    @JvmStatic
    fun isSupported(): Boolean = isCliSupported

    val cliDisplayId: Int
        get() = if (isCliSupported) (cliManager.value as CLIManager?)?.getCliDisplayId() ?: -1 else -1

    // jv: the logger under the name the service factory reads.
    @JvmField
    val logger: Logger2 = LOG
}
