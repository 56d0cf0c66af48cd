/*
 * Resolves the running ActionsApplication by casting the target of the MultiTypeHandler singleton,
 * and exposes it under several names as the application, the component holder or a plain Context.
 * Every accessor goes through getActionsApplication, so each one throws the same
 * ClassCastException when the target is something else.
 */
package app.actions.support

import android.content.Context
import com.motorola.actions.core.ActionsApplication
import app.valbevex4.MultiTypeHandler

object AppContextHelper {
    /**
     * Throws ClassCastException unless the handler's target is the ActionsApplication.
     */
    @JvmStatic
    fun getActionsApplication(): ActionsApplication = MultiTypeHandler.getInstance().target as ActionsApplication

    /**
     * The aliases below keep no cached copy, so each call reads the handler's target again.
     */
    @JvmStatic
    fun getApplication(): ActionsApplication = getActionsApplication()

    @JvmStatic
    fun getInstance(): ActionsApplication = getActionsApplication()

    @JvmStatic
    fun getComponentHolder(): ActionsApplication = getActionsApplication()

    @JvmStatic
    fun getAppContext(): Context = getActionsApplication()

    @JvmStatic
    fun getContext(): Context = getActionsApplication()

    @JvmStatic
    fun appContext(): Context = getActionsApplication()

    /**
     * The application's package name.
     */
    @JvmStatic
    fun getAppKey(): String = getActionsApplication().packageName
}
