/*
 * Routes callbacks from several sources through one class, with the integer kind choosing the
 * behavior and the stored owner supplying the object it acts on. As a ValueConsumer it receives a
 * Float stowed-sensor value in which exactly 1.0 means stowed. It passes that flag to a handler,
 * relay, alarm controller, toast, monitor or listener list. As a Gson ObjectConstructor it creates
 * instances either through a no-arg Constructor or through Gson's UnsafeAllocator for a Class. As
 * a ResultConsumer it takes a Boolean and either shows a tutorial's first fragment or finishes the
 * activity.
 */
package app.ui.insets

import android.content.Context
import android.widget.Toast
import app.callback.ValueConsumer
import app.collections.CollectionOps
import app.functions.ObserverFunction
import app.intentsender.ResultConsumer
import app.logging.LogHelper
import com.google.gson.internal.UnsafeAllocator as ObjectInstantiator
import com.google.gson.internal.ObjectConstructor as ValueFactory
import com.google.gson.internal.reflect.ReflectionHelper as ConstructorNames
import app.state.ObserverRegistry
import app.stowed.AlarmStowController
import app.stowed.AlarmStowLog
import app.stowed.FlatState
import app.stowed.StowedEventHandler
import app.stowed.StowedEventRelay
import app.stowed.StowedLogFormat
import app.stowed.StowedSensorBridge
import app.stowedmonitor.StowedMonitor
import app.stowedmonitor.StowedMonitorLog
import app.stowedsensor.StowedListener
import app.stowedsensor.StowedSensorDispatcher
import app.stowedsensor.StowedSensorLog
import app.stowed.StowedSensorRegistrar as StowedToastNotifier
import com.motorola.actions.ui.tutorial.qc.QuickCaptureTutorialActivity
import com.motorola.actions.ui.tutorialv5.quickcapture.QuickCaptureTutorialActivityV5
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

class MultiCallback(
  kind: Int,
  owner: Any?
) : ValueFactory<Any?>, ResultConsumer, ValueConsumer {

  val kind: Int
  val owner: Any?

  init {
    this.kind = kind
    this.owner = owner
  }

  /**
   * Replaces the registry's observer collection with the result of CollectionOps.updated applied
   * to it and the owner. This happens under the registry lock, so concurrent replacements cannot
   * overwrite each other. The owner must be an ObserverFunction whatever the kind.
   */
  fun cancelAll() {
    val observer = owner as ObserverFunction
    synchronized(ObserverRegistry.lock) {
      ObserverRegistry.observers = CollectionOps.updated(ObserverRegistry.observers, observer)
    }
  }

  override fun accept(o: Any?) {
    // The cast accepts null. Kinds that compare with == then treat null as not stowed, while kind
    // 9 throws on it through the non-null assertion.
    val f = o as Float?
    when (kind) {
      4 -> {
        val handler = owner as StowedEventHandler
        StowedEventHandler.log.log("stowedEvent: " + f)
        val stowed = 1.0f == f
        val reporter = handler.reporter
        val tracker = handler.tracker
        if (stowed) {
          // Condition 3 is set on the tracker and reported with the same flag. Kind 5 repeats this
          // for a relay, without the log line.
          tracker.setCondition(3, true)
          reporter.reportCondition(3, true)
        } else {
          tracker.setCondition(3, false)
          reporter.reportCondition(3, false)
        }
      }
      5 -> {
        val relay = owner as StowedEventRelay
        val stowed = 1.0f == f
        val reporter = relay.reporter
        val tracker = relay.tracker
        if (stowed) {
          tracker.setCondition(3, true)
          reporter.reportCondition(3, true)
        } else {
          tracker.setCondition(3, false)
          reporter.reportCondition(3, false)
        }
      }
      6 -> {
        val listener = (owner as StowedSensorBridge).listener
        if (listener != null) {
          val stowed = 1.0f == f
          val controller = listener as AlarmStowController
          val logger = AlarmStowLog.logger
          LogHelper.logFlag("Stowed state changed to: ", stowed, logger)
          val orientation = controller.orientation
          // Alarm triggering is re-evaluated only for a matching pair: face down and stowed, or
          // face up and not stowed. Example: FLAT_DOWN with value 1.0 passes, and FLAT_UP with 1.0
          // does not. The listener then gets true only when an alarm rings outside a call, and the
          // state notifier fires in every case.
          if (orientation == FlatState.FLAT_DOWN && stowed || orientation == FlatState.FLAT_UP && !stowed) {
            StowedLogFormat.logState("isAlarmRinging: ", controller.isAlarmRinging(), " isInCall: ", controller.isInCall, logger)
            controller.changeAlarmsTriggerListener.invoke(controller.isAlarmRinging() && !controller.isInCall)
          }
          controller.stateNotifier.notifyChanged()
        }
      }
      8 -> {
        val context: Context = (owner as StowedToastNotifier).context
        // Picks one of two string resources by comparing the value with 1.0, and shows it as a
        // toast.
        val string = context.resources.getString(if (f == 1.0f) 2131951877 else 2131951876)
        Toast.makeText(context, string, 0).show()
      }
      9 -> {
        val stowed = 1.0f == f!!
        val monitor = owner as StowedMonitor
        // The flag is stored before update runs, so update sees the new state.
        monitor.isStowed = stowed
        StowedMonitorLog.logger.log("StowedStateChanged - IsStowed: " + stowed)
        monitor.update()
      }
      else -> {
        val dispatcher = owner as StowedSensorDispatcher
        val stowed = 1.0f == f
        LogHelper.logFlag("SensorEvent - StateChange - Stowed sensor state changed to: ", stowed, StowedSensorLog.logger)
        // Every registered listener receives the same flag, in iteration order.
        val iterator = dispatcher.listeners.iterator()
        while (iterator.hasNext()) {
          (iterator.next() as StowedListener).onStowedChanged(stowed)
        }
      }
    }
  }

  /**
   * Kind 1 treats the owner as a Constructor and calls it with no arguments. Every other kind
   * treats the owner as a Class and has Gson's UnsafeAllocator create an instance without running
   * a constructor. Any failure is rethrown as a RuntimeException that names the constructor or
   * type.
   */
  override fun construct(): Any? {
    val target = owner
    return when (kind) {
      1 -> {
        val constructor = target as Constructor<*>
        try {
          constructor.newInstance()
        } catch (e: InstantiationException) {
          throw RuntimeException(
            "Failed to invoke constructor '" + ConstructorNames.constructorToString(constructor) + "' with no args",
            e
          )
        } catch (e: InvocationTargetException) {
          // Wraps the exception the constructor itself threw, not the reflection wrapper around
          // it.
          throw RuntimeException(
            "Failed to invoke constructor '" + ConstructorNames.constructorToString(constructor) + "' with no args",
            e.cause
          )
        } catch (e: IllegalAccessException) {
          throw RuntimeException(
            "Unexpected IllegalAccessException occurred (Gson 2.13.2). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
            e
          )
        }
      }
      else -> {
        val type = target as Class<*>
        try {
          ObjectInstantiator.INSTANCE.newInstance(type)
        } catch (e: Exception) {
          throw RuntimeException(
            "Unable to create instance of " + type
                + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
            e
          )
        }
      }
    }
  }

  /**
   * A null result makes the Boolean cast throw. True shows the tutorial's first fragment and false
   * finishes the activity. Kind 3 targets the V5 tutorial activity and every other kind the older
   * one.
   */
  override fun onResult(o: Any?) {
    val target = owner
    val booleanValue = o as Boolean
    when (kind) {
      3 -> {
        val activity = target as QuickCaptureTutorialActivityV5
        if (booleanValue) {
          activity.showInitialFragment()
        } else {
          activity.finish()
        }
      }
      else -> {
        val activity = target as QuickCaptureTutorialActivity
        if (booleanValue) {
          activity.showInitialFragment()
        } else {
          activity.finish()
        }
      }
    }
  }
}
