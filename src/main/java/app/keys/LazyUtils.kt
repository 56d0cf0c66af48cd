package app.keys

import javax.inject.Provider

/**
 * Lazy values over the app's providers: each is built by its provider on first use and kept.
 */
object LazyUtils {
    @JvmStatic
    fun <T> lazy(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)

    @JvmStatic
    fun <T> lazy(provider: Provider<T>): Lazy<T> = kotlin.lazy { provider.get() }

    @JvmStatic
    fun <T> createLazy(initializer: () -> T): Lazy<T> = lazy(initializer)

    @JvmStatic
    fun <T> createLazy(provider: Provider<T>): Lazy<T> = lazy(provider)

    @JvmStatic
    fun <T> lazyOf(initializer: () -> T): Lazy<T> = lazy(initializer)

    @JvmStatic
    fun <T> lazyService(initializer: () -> T): Lazy<T> = lazy(initializer)

    @JvmStatic
    fun <T> create(initializer: () -> T): Lazy<T> = lazy(initializer)

    /** Runs the provider now, for what building it sets up. */
    @JvmStatic
    fun <T> execute(initializer: () -> T): T = initializer()

    // camera: the statistics objects, one per class, made on first request.
    private val stats = HashMap<Class<*>, Any>()

    @JvmStatic
    fun getInstance(): LazyUtils = this

    @Synchronized
    fun getStats(type: Class<*>): Any? = stats.getOrPut(type) { type.getDeclaredConstructor().newInstance() }
    // display-system: the system's screen attention setting (adaptive_sleep): 0 off, 1 on.
    @JvmStatic
    fun getNorreTecStatus(): Int = android.provider.Settings.Secure.getInt(
        (app.valbevex4.MultiTypeHandler.getInstance().target as android.content.Context).contentResolver,
        "adaptive_sleep", 0
    )

    // display-system: the attentive display state the Settings card shows (the same setting).
    @JvmStatic
    fun state(): Int = getNorreTecStatus()
}
