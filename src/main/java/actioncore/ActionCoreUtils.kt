package actioncore

/**
 * The action core app, the caller that binds the app-action service.
 */
object ActionCoreUtils {
    @JvmStatic
    fun getActionCorePackage(): String = "com.motorola.actioncore"
}
