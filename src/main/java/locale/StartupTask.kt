package locale

/**
 * Told by LocaleChangedReceiver when the device language changes, to build its texts again.
 */
interface StartupTask {
    fun onLocaleChanged()
}

typealias LocaleChangedListener = StartupTask
