package app.device

/**
 * Shared log and UI-version helpers that several screens read as statics.
 */
object ActionsRegistry {

    @JvmField
    val logger = Logger2(ActionsRegistry::class.java)

    @JvmField
    val a = logger

    @JvmStatic
    fun isVersion5(): Boolean = SystemUtils2.isVersion5()

    fun log(message: String) {
        logger.debug(message)
    }

    // core: the packages whose feature toggles are stored as they come (Android's Settings app).
    @JvmField
    val ignoredPackages: Array<String> = arrayOf("com.android.settings")
}
