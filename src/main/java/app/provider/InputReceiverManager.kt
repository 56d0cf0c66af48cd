/*
 * Owns a single gesture input monitor for the display in use and fans its motion events out to
 * registered TouchListeners. The first addListener builds the monitor and a receiver on a
 * dedicated HandlerThread, and removing the last listener tears both down. While running it
 * observes the lid state, and on each change it disposes and rebuilds on the cover display when
 * the lid is closed or on the default display when it is open. Events arrive on the input thread,
 * where a listener gets them only if its DisplayTarget matches the current lid state and the
 * event's display.
 */
package app.provider

import android.hardware.display.DisplayManager
import android.os.HandlerThread
import android.view.Display
import android.view.MotionEvent
import app.device.BooleanCallback
import app.device.CliStateHelper
import app.device.FoldableStateReceiver
import app.device.Logger2
import app.display.findCliDisplay
import app.input.GestureInputReceiver
import app.input.InputManagerHolder
import app.input.InputManagerLogHolder
import app.actions.support.AppContextHelper
import motorola.proxy.input.InputManager_proxy
import motorola.wrap.android.view.InputMonitor_wrap

object InputReceiverManager : BooleanCallback {

	private val log = Logger2(InputReceiverManager::class.java, "")

	/** Java and older callers reach the object through instance. */
	@JvmStatic
	val instance: InputReceiverManager
		get() = this
	/**
	 * Non-null only between a successful initialize and dispose; addListener uses null to decide
	 * whether to build the receiver.
	 */
	private var inputReceiver: GestureInputReceiver? = null
	/**
	 * Created on first use and kept for the object's lifetime; its inputMonitor is reused until
	 * dispose clears it.
	 */
	private val inputProxy = lazy { InputManagerHolder() }
	/**
	 * Replaced on every initialize, since a HandlerThread that has quit cannot be started again.
	 */
	private var inputThread = HandlerThread("input_manager_thread_tag", 10)
	/**
	 * Insertion-ordered and duplicate-free, so each listener is called once per event in
	 * registration order; add and remove are synchronized, and dispatch copies the set under the
	 * same lock.
	 */
	val listeners = linkedSetOf<TouchListener>()
	private val lidTracker = FoldableStateReceiver()

	@Synchronized
	fun addListener(listener: TouchListener) {
		log.debug("Add input event listener, type : ${listener.gestureDetector}")
		// If no display could be found, the receiver stays null and the next add retries; the
		// listener is added either way.
		if (inputReceiver == null) {
			log.debug("Event listener list is empty, initializing input receiver")
			val touchDisplay =
				if (CliStateHelper.isLidClosed) {
					AppContextHelper.getActionsApplication().findCliDisplay()
				} else {
					AppContextHelper.getActionsApplication().getSystemService(
						DisplayManager::class.java
					)!!
						.getDisplay(Display.DEFAULT_DISPLAY)
				}
			touchDisplay?.let {
				initialize(it)
			} ?: kotlin.run {
				log.error("Error initializing input receiver, couldn't get a valid display")
			}
		}
		listeners.add(listener)
	}

	/**
	 * Stops lid observation and disposes the receiver before its thread quits, then releases the
	 * input manager and drops the monitor so the next initialize requests a new one. Reading
	 * inputProxy.value creates the holder if it was never used.
	 */
	fun dispose() {
		log.debug("Dispose input receiver")
		lidTracker.removeObserver(this)
		inputReceiver?.dispose()
		inputThread.quitSafely()
		inputReceiver = null

		val holder = inputProxy.value
		InputManager_proxy.dispose(holder.inputManager)
		holder.inputMonitor = null
	}

	fun initialize(display: Display) {
		log.debug("Initialize input receiver")
		// Lid observation starts here even when no monitor can be created below.
		lidTracker.addObserver(this)
		val holder = inputProxy.value
		val displayId = display.displayId
		val inputChannel: InputMonitor_wrap? = try {
			// The gesture monitor is created once and reused until disposed
			if (holder.inputMonitor == null) {
				holder.inputMonitor = InputManager_proxy.monitorGestureInput(
					holder.inputManager,
					"moto_actions_input_channel",
					displayId
				)
			}
			holder.inputMonitor
		} catch (e: ClassNotFoundException) {
			// Without the monitor API inputChannel stays null, so no thread or receiver is created
			// and no events arrive.
			InputManagerLogHolder.log.debug("monitorGestureInput is null")
			null
		}

		inputChannel?.let {
			inputThread = HandlerThread("input_manager_thread_tag", 10)
			inputThread.start()
			inputReceiver = GestureInputReceiver(it.inputChannel, inputThread.looper, ::onInputEventCallback)
		}
	}

	/**
	 * Runs on inputThread. With the lid closed, a CLI_ONLY or BOTH_DISPLAYS listener gets events
	 * from any non-default display, while a MAIN_DISPLAY_ONLY listener gets nothing until the lid
	 * opens.
	 */
	private fun onInputEventCallback(motionEvent: MotionEvent) {
		log.debug("${MotionEvent.actionToString(motionEvent.action)} event on ${motionEvent.displayId}")
		// The set is copied under the lock, so listeners added or removed during dispatch do not
		// disturb the iteration.
		synchronized(this) { listeners.toList() }.forEach { listener ->
			val isSameDisplay = with(listener.gestureDetector) {
				when {
					CliStateHelper.isLidClosed && (this == DisplayTarget.CLI_ONLY || this == DisplayTarget.BOTH_DISPLAYS) -> {
						motionEvent.displayId != Display.DEFAULT_DISPLAY
					}

					!CliStateHelper.isLidClosed && (this == DisplayTarget.MAIN_DISPLAY_ONLY || this == DisplayTarget.BOTH_DISPLAYS) -> {
						motionEvent.displayId == Display.DEFAULT_DISPLAY
					}

					else -> false
				}
			}

			if (isSameDisplay) {
				listener.dispatchTouch(motionEvent)
			}
		}
		// The event is recycled after every listener has run, so a listener must not keep it
		// beyond dispatchTouch.
		motionEvent.recycle()
	}

	@Synchronized
	fun removeListener(listener: TouchListener) {
		log.debug("Remove input event listener")
		listeners.remove(listener)
		// Emptying the set disposes everything, including the lid observer, so nothing is rebuilt
		// until a new listener is added.
		if (listeners.isEmpty()) {
			log.debug("Event listener list is empty, disposing input receiver")
			dispose()
		}
	}

	/**
	 * A true result means the lid closed, and the receiver is rebuilt on the cover display;
	 * otherwise it is rebuilt on the default display. A missing display leaves it disposed.
	 */
	override fun onResult(result: Boolean) {
		log.debug("LidStateChange - ${if (result) "Closed" else "Opened"}")

		dispose()

		var touchDisplay: Display? =
			AppContextHelper.getActionsApplication().getSystemService(
				DisplayManager::class.java
			)!!
				.getDisplay(Display.DEFAULT_DISPLAY)
		if (result) {
			touchDisplay = AppContextHelper.getActionsApplication().findCliDisplay()
		}
		touchDisplay?.let {
			initialize(it)
		} ?: kotlin.run {
			log.error("Error initializing input receiver, couldn't get a valid display")
		}
	}
}
