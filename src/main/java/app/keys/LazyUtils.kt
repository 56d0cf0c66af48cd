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
}
