/*
 * Dispatches on an integer kind fixed at construction, running one of many unrelated callbacks:
 * dismissing dialogs, registering navigation routes, toggling a lift-to-silence trigger, saving
 * selections to preferences, starting activities, building serial descriptors, or formatting
 * collection and descriptor entries as text. Each branch casts the captured target and the
 * invocation argument to the types it expects, so a caller must pair a kind with matching objects
 * or a ClassCastException follows. Side-effect branches return Unit, while kinds 4, 5, 16, 18, 20
 * and the final fallback return a computed value. Kind 5 skips the main chain and is handled after
 * it, and any kind outside 0–20 falls to the map-entry formatter.
 */
package app.taptap

import android.content.Intent
import android.net.Uri
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import animation.transition.ComposableScope
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import app.welnolio.JalviBexContentLambda
import app.welnolio.JalviBexRouteLambda
import app.blacklist.AppInfo
import app.blacklist.BlacklistStore
import taptap.ui.TapTapConfigFragment
import app.taptap2.TapTapConfigurationFragment
import app.log.settings.FlipLogger
import app.log.settings.GestureSettingObserver
import app.preferences.PreferenceStore
import quickcapture2.AdapterUpdateTask
import quickcapture2.QuickCaptureFragment
import app.taptap.settings.TapTapSettingsFragment
import app.taptap3.TapTapAction
import com.motorola.actions.features.lifttosilence.LiftToSilenceService
import com.motorola.actions.ui.configuration.v4.taptap.TapTapConfigurationSelectAppsActivity
import com.motorola.actions.ui.configuration.v5.taptap.TapTapConfigurationSelectAppsActivityV5
import com.motorola.actions.ui.settingsv5.SettingsDetailAlternativeV5Activity

// Runs one of several callbacks, chosen by [kind], on the captured [target].
class ActionHandler(private val kind: Int, private val target: Any) : (Any?) -> Any? {
    @OptIn(InternalSerializationApi::class)
    override fun invoke(o: Any?): Any? {
        // Kind 0 is the callback that TapTapActionDialog wraps in an ObserverAdapter, so any value
        // emitted by its companion observer dismisses the dialog, whatever that value is.
        if (kind == 0) {
            (target as TapTapActionDialog).dismiss()
            return Unit
        }
        if (kind == 1) {
            (target as TapTapTutorialFragment).dismiss()
            return Unit
        }
        // Registers two destinations, "START" and "SCHEDULE". Each gets enter, exit, pop-enter and
        // pop-exit transitions: JalviBexRouteLambda codes 0-3 for START and 4-7 for
        // SCHEDULE. Content codes are 1 for START and 0 for SCHEDULE.
        if (kind == 2) {
            val navGraphBuilder = o as NavGraphBuilder
            val startEnter = JalviBexRouteLambda(0)
            val startExit = JalviBexRouteLambda(1)
            val startPopEnter = JalviBexRouteLambda(2)
            val startPopExit = JalviBexRouteLambda(3)
            // The same controller is captured by both content lambdas, so START and SCHEDULE
            // navigate through one back stack.
            val navController = target as NavHostController
            val startContent = JalviBexContentLambda(navController, 1)
            navGraphBuilder.composable(
                "START",
                enterTransition = { startEnter(this) as EnterTransition? },
                exitTransition = { startExit(this) as ExitTransition? },
                popEnterTransition = { startPopEnter(this) as EnterTransition? },
                popExitTransition = { startPopExit(this) as ExitTransition? }
            ) { entry -> startContent(this as ComposableScope, entry, currentComposer, 0) }
            val scheduleEnter = JalviBexRouteLambda(4)
            val scheduleExit = JalviBexRouteLambda(5)
            val schedulePopEnter = JalviBexRouteLambda(6)
            val schedulePopExit = JalviBexRouteLambda(7)
            val scheduleContent = JalviBexContentLambda(navController, 0)
            navGraphBuilder.composable(
                "SCHEDULE",
                enterTransition = { scheduleEnter(this) as EnterTransition? },
                exitTransition = { scheduleExit(this) as ExitTransition? },
                popEnterTransition = { schedulePopEnter(this) as EnterTransition? },
                popExitTransition = { schedulePopExit(this) as ExitTransition? }
            ) { entry -> scheduleContent(this as ComposableScope, entry, currentComposer, 0) }
            return Unit
        }
        if (kind == 3) {
            // The argument selects the direction: true adds trigger 2 to the service and false
            // removes it. The state is logged before the change.
            val booleanValue = o as Boolean
            val service = target as LiftToSilenceService
            val s = "changeAlarmTrigger: $booleanValue"
            LiftToSilenceService.logger.d(s)
            if (booleanValue) {
                service.addTrigger(2)
            } else {
                service.removeTrigger(2)
            }
            return Unit
        }
        if (kind == 4) {
            // The target must be a no-argument function, and its result is returned unchanged. The
            // invocation argument is ignored.
            return (target as () -> Any?).invoke()
        }
        // Kind 5 is excluded from this block and is handled by the last lines of the method.
        if (kind != 5) {
            if (kind == 6) {
                val index = o as Int
                val fragment = target as QuickCaptureFragment
                // post queues the adapter task on the view's message queue, so it runs after this
                // method has stored the new index and applied the default camera.
                fragment.recyclerView.post(
                    AdapterUpdateTask(fragment, 1)
                )
                fragment.mDefaultCameraIndex = index
                fragment.applyDefaultCamera()
                return Unit
            }
            if (kind == 7) {
                @Suppress("UNCHECKED_CAST")
                val set = o as Set<String>
                // Saves the whole set, then raises a flag that records that the blacklist was
                // edited.
                BlacklistStore.saveBlacklist(set)
                PreferenceStore.putBoolean("qs_blacklist_modified", true)
                return Unit
            }
            if (kind == 8) {
                val fragment = target as TapTapConfigFragment
                val context = fragment.context
                fragment.startActivity(Intent(context, TapTapConfigurationSelectAppsActivity::class.java))
                return Unit
            }
            if (kind == 9) {
                val packageDetails = o as AppInfo
                val packageName = packageDetails.packageName
                // Each name is stored only when it is present. A null value leaves whatever was
                // saved earlier, so the two keys can end up describing different apps.
                if (packageName != null) {
                    PreferenceStore.putString("open_app_action_package_name", packageName)
                }
                val appName = packageDetails.appName
                if (appName != null) {
                    PreferenceStore.putString("open_app_action_name", appName)
                }
                val activity = target as TapTapConfigurationSelectAppsActivity
                val selector = activity.tapTapActionSelector
                // Selects OpenApp before finishing, so the screen that opened this picker finds
                // the new action already chosen.
                selector.currentAction = TapTapAction.OpenApp
                activity.finish()
                return Unit
            }
            if (kind == 10) {
                val uri = o as Uri?
                if (uri != null) {
                    val settingObserver = target as GestureSettingObserver
                    // The second argument, true, also delivers changes to URIs below the given
                    // one. A null URI registers nothing and logs nothing.
                    settingObserver.context.getContentResolver().registerContentObserver(uri, true, settingObserver)
                    FlipLogger.logger.d("Registration - Success - Observer registered for URI: " + uri)
                }
                return Unit
            }
            if (kind == 11) {
                @Suppress("UNCHECKED_CAST")
                val set = o as Set<String>
                BlacklistStore.saveBlacklist(set)
                PreferenceStore.putBoolean("qs_blacklist_modified", true)
                return Unit
            }
            if (kind == 12) {
                val fragment = target as TapTapConfigurationFragment
                val context = fragment.context
                fragment.startActivity(Intent(context, TapTapConfigurationSelectAppsActivityV5::class.java))
                return Unit
            }
            if (kind == 13) {
                val packageDetails = o as AppInfo
                val packageName = packageDetails.packageName
                if (packageName != null) {
                    PreferenceStore.putString("open_app_action_package_name", packageName)
                }
                val appName = packageDetails.appName
                if (appName != null) {
                    PreferenceStore.putString("open_app_action_name", appName)
                }
                val activity = target as TapTapConfigurationSelectAppsActivityV5
                val selector = activity.tapTapActionSelector
                selector.currentAction = TapTapAction.OpenApp
                activity.finish()
                return Unit
            }
            if (kind == 14) {
                val builder = o as ClassSerialDescriptorBuilder
                val serializer = target as PolymorphicSerializer<*>
                // Produces a two-element shape: a String "type" and a contextual "value". For a
                // base class whose simple name is Shape, the value descriptor is named
                // kotlinx.serialization.Polymorphic<Shape>.
                builder.element("type", String.serializer().descriptor)
                builder.element(
                    "value",
                    buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">",
                        SerialKind.CONTEXTUAL
                    )
                )
                return Unit
            }
            if (kind == 15) {
                val index = o as Int
                val fragment = target as TapTapSettingsFragment
                val view = fragment.optionsList
                // 8 is View.GONE. Hiding the options list and footer before the handler runs means
                // it works on a screen that no longer shows the choices.
                view?.setVisibility(8)
                val infoView = fragment.optionsFooter
                infoView?.setVisibility(8)
                // The index is an ordinal of TapTapAction. A value outside 0 until the number of
                // entries throws ArrayIndexOutOfBoundsException.
                val action = TapTapAction.values()[index]
                action.handler.onActionSelected(action, fragment)
                return Unit
            }
            if (kind == 16) {
                val index = o as Int
                val descriptor = target as SerialDescriptor
                // Formats one element as "name: serialName". For example, element 0 named id with
                // an Int descriptor gives "id: kotlin.Int".
                return descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
            }
            if (kind == 17) {
                return Unit
            }
            if (kind == 18) {
                val index = o as Int
                val descriptor = target as SerialDescriptor
                return descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
            }
            if (kind == 19) {
                val isChecked = o as Boolean
                val s = "Switch clicked - $isChecked"
                SettingsDetailAlternativeV5Activity.logger.d(s)
                (target as SettingsDetailAlternativeV5Activity).onSwitchClicked(isChecked)
                return Unit
            }
            if (kind == 20) {
                // A collection that contains itself would recurse forever in toString, so the
                // element that is the target collection is printed as a placeholder.
                return if (o === target) "(this Collection)" else o.toString()
            } else {
                // Formats one map entry as key=value. A key or value that is the map itself is
                // printed as "(this Map)", so an entry whose value is the map becomes "a=(this
                // Map)".
                val entry = o as Map.Entry<*, *>
                val builder = StringBuilder()
                val key = entry.key
                val builder1 = builder.append(if (key === target) "(this Map)" else key.toString()).append('=')
                val value = entry.value
                return builder1.append(if (value !== target) value.toString() else "(this Map)").toString()
            }
        }
        val packageDetails = o as AppInfo
        val appName = packageDetails.appName
        val prefix = target as String
        // Returns true when appName does not begin with the prefix, ignoring case. For appName
        // "Camera", prefix "cam" matches over its 3 characters, so the result is false and the app
        // is filtered out.
        return !appName.regionMatches(0, prefix, 0, prefix.length, true)
    }
}
