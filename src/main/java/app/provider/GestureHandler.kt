/*
 * Routes each touch event to one of four gesture recognizers, picked by the runtime type of the
 * wrapped target. Gesture progress is kept in that target's mutable fields between calls. A swipe
 * from the split-screen edge toward the far panel triggers a split or a tutorial callback on
 * release. A three-finger drag on a camera session reports one SwipeDirection per touch sequence,
 * and a three-finger touch on a gesture timer must pass device-state and geometry checks before
 * the timer's timeout task is scheduled for 400 ms later, while cover-display listeners only get a
 * timestamp. The DisplayTarget fixed by each constructor tells the dispatching manager which
 * display's events reach this handler.
 */
package app.provider

import android.content.Context
import android.content.res.Configuration
import android.telephony.TelephonyManager
import android.view.MotionEvent
import app.actions.support.AppContextHelper
import alarm.CliTouchListener
import app.device.ScreenUtils
import app.device.GestureSettings as SettingsReader
import app.features.FeatureKey
import app.features.FeatureManager
import app.gesture.GestureTimer
import app.gesture.LorleLinSettings
import app.gesture.GestureTimerLogHolder
import app.splitscreen.ScreenEdgeDetector
import app.splitscreen.SplitScreenEdgeLogHolder
import app.preferences.PreferenceStore
import com.motorola.actions.core.gamemode.GameModeHelper
import com.motorola.actions.features.splitscreen.accessibilityservice.SplitScreenAccessibilityService
import motorola.core_services.misc.MotoDesktopManager
import java.util.Calendar
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Takes Any privately, so only the four typed constructors below can build it, which keeps target
 * matching one branch of dispatchTouch.
 */
class GestureHandler private constructor(
	private val target: Any,
	private val displayTarget: DisplayTarget
) : TouchListener {
	/**
	 * Returns the display target chosen by the constructor, not a detector; the input manager
	 * reads it to filter events by display.
	 */
	override fun getGestureDetector(): DisplayTarget = displayTarget

	constructor(target: CameraSession) : this(target, DisplayTarget.MAIN_DISPLAY_ONLY)
	/**
	 * Gesture timers receive events from both displays; the other targets are each tied to one
	 * display.
	 */
	constructor(target: GestureTimer) : this(target, DisplayTarget.BOTH_DISPLAYS)
	constructor(target: CliTouchListener) : this(target, DisplayTarget.CLI_ONLY)
	constructor(target: ScreenEdgeDetector) : this(target, DisplayTarget.MAIN_DISPLAY_ONLY)

	/**
	 * Runs on the input thread for each event routed here; each branch reads and writes its
	 * target's fields, so state lasts across calls until a release resets it.
	 */
	override fun dispatchTouch(event: MotionEvent) {
		when (target) {
			is ScreenEdgeDetector -> {
				// Only the first finger's down, the moves and the final up are handled; other
				// actions leave the state untouched.
				when (event.action) {
					MotionEvent.ACTION_DOWN -> {
						// Records which edge zone the touch lands in and whether it starts inside
						// the swipe area; the start time is kept only for a valid start, with -1
						// meaning no gesture.
						target.leftEdgeEnabled = event.x < target.leftEdgeX.value
						target.rightEdgeEnabled = event.x > target.rightEdgeX.value
						target.leftSwipeActive = ScreenEdgeDetector.isSwipeInEdge(target, event)
						target.lastEventTime =
							if (target.leftSwipeActive) Calendar.getInstance().timeInMillis else -1L
					}

					MotionEvent.ACTION_MOVE -> {
						// Once the start was valid, a move that leaves the vertical bounds or adds
						// a finger clears the gesture, and crossing toward the far side sets
						// rightSwipeActive.
						if (target.leftSwipeActive) {
							// Cancel the gesture on leaving the vertical bounds or on multitouch
							if (!target.isWithinVerticalBounds(event) ||
								event.pointerCount > 1
							) {
								target.leftSwipeActive = false
								target.rightSwipeActive = false
								target.lastEventTime = -1L
							}
							// A swipe from the left zone counts once x passes mainPanelX; one from
							// the right zone counts once x drops below midPanelX.
							val isOncoming =
								(target.leftEdgeEnabled && event.x > target.mainPanelX.value) ||
										(target.rightEdgeEnabled && event.x < target.midPanelX.value)
							SplitScreenEdgeLogHolder.log.debug(
								"isOppositeSideReached = "
										+ isOncoming
							)
							if (isOncoming) {
								target.rightSwipeActive = true
							}
						}
					}

					MotionEvent.ACTION_UP -> {
						// The release point must also lie in the edge area, using the same test as
						// the down.
						if (ScreenEdgeDetector.isSwipeInEdge(target, event)) {
							val isGameModeActive: Boolean =
								GameModeHelper.isGameModeActiveForFeature(
									AppContextHelper.getActionsApplication(),
									64
								)

							val isInPortrait: Boolean =
								ScreenUtils.getWindowOrientation() == Configuration.ORIENTATION_PORTRAIT
							SplitScreenEdgeLogHolder.log.debug(
								"isGameModeActiveForFeature = " + isGameModeActive
										+ ", isInPortrait = " +
										isInPortrait + ", validDown = " +
										target.leftSwipeActive + ", hasReachedOppositeSide = " +
										target.rightSwipeActive
							)
							// All four conditions are needed: no game mode for this feature,
							// portrait orientation, a valid start and a crossing seen during the
							// moves.
							if (!isGameModeActive && isInPortrait &&
								target.leftSwipeActive &&
								target.rightSwipeActive
							) {
								val now = Calendar.getInstance().timeInMillis
								// Example: a start stamped at 10,000 ms and a release at 11,400 ms
								// gives 1,400 ms and passes, while a release at 11,600 ms fails;
								// the -1 check rejects gestures whose start was never stamped or
								// was cleared.
								val isValidTime = target.lastEventTime != -1L && (now - target.lastEventTime <= 1500)
								SplitScreenEdgeLogHolder.log.debug(
									"isValidTime = " + isValidTime +
											", now = " + now + ", timeGestureStarted = " +
											target.lastEventTime
								)
								if (isValidTime) {
									val isTutorialActive = PreferenceStore.getBoolean(
										"com.motorola.actions_preferences",
										"splitscreen_tutorial_active",
										false
									)
									SplitScreenEdgeLogHolder.log.debug("Is Tutorial active: $isTutorialActive")
									SplitScreenEdgeLogHolder.log.debug("Split gesture, isTutorialActive: $isTutorialActive")
									val isTutorialStillActive = PreferenceStore.getBoolean(
										"com.motorola.actions_preferences",
										"splitscreen_tutorial_active",
										false
									)
									SplitScreenEdgeLogHolder.log.debug("Is Tutorial active: $isTutorialStillActive")
									// An active tutorial is told that the gesture finished;
									// otherwise the accessibility service splits the screen.
									when {
										isTutorialStillActive -> {
											ScreenEdgeDetector.instance?.onGesturePerformed()
										}
										else -> SplitScreenAccessibilityService.dispatcher?.performSplitScreen()
									}
								}
							}
						}
						// Every release ends the gesture whatever the outcome, so the next down
						// starts from a clean state.
						target.leftSwipeActive = false
						target.rightSwipeActive = false
						target.lastEventTime =
							-1L
					}
				}
			}

			is CameraSession -> {
				// Uses the masked action so secondary fingers are seen; entries maps each pointer
				// id to the start point of that finger.
				when (event.actionMasked) {
					MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
						// Each new finger records its start position and refreshes lastTimestamp,
						// so the 1,500 ms limit runs from the latest finger to land.
						val id = event.getPointerId(event.actionIndex)
						target.entries[id] = event.getX(event.actionIndex) to event.getY(event.actionIndex)
						target.lastTimestamp = System.currentTimeMillis()
					}

					// Lifting any one finger ends the sequence just as the last finger up does,
					// clearing the active flag, the timestamp and all start points.
					MotionEvent.ACTION_POINTER_UP -> {
						target.active = false
						target.lastTimestamp = -1L
						target.entries.clear()
					}

					MotionEvent.ACTION_UP -> {
						target.active = false
						target.lastTimestamp = -1L
						target.entries.clear()
					}

					MotionEvent.ACTION_MOVE -> {
						// Only evaluated while exactly three fingers are down and no direction has
						// fired yet in this sequence.
						if (!target.active && event.pointerCount == 3) {
							// Each finger's displacement is taken from its recorded start; a
							// finger with no recorded start adds zero, which pulls the averages
							// toward zero.
							val diff = List(event.pointerCount) {
								val pid = event.getPointerId(it)
								val startPoint = target.entries[pid]
								if (startPoint != null) {
									val currentPointX = event.getX(it)
									val currentPointY = event.getY(it)
									currentPointX - startPoint.first to currentPointY - startPoint.second
								} else {
									0F to 0F
								}
							}
							// Example: x moves of 150, 130 and 140 average 140, and y moves of 10,
							// -20 and 4 average about -2.
							val horizontalDist = diff.map { it.first }.average().toFloat()
							val verticalDist = diff.map { it.second }.average().toFloat()
							val timeDiff = System.currentTimeMillis() - target.lastTimestamp

							// Fires when either average exceeds 120 px within 1,500 ms; the
							// example above passes and reports RIGHT. Setting active makes it fire
							// at most once until a finger lifts.
							if ((abs(horizontalDist) > 120F || abs(verticalDist) > 120F) && timeDiff <= 1500L) {
								target.active = true
								val swipeDirection: SwipeDirection =
									if (abs(horizontalDist) > abs(verticalDist)) {
										if (horizontalDist > 0)
											SwipeDirection.RIGHT
										else
											SwipeDirection.LEFT
									} else {
										if (verticalDist > 0)
											SwipeDirection.DOWN
										else
											SwipeDirection.UP
									}

								target.action.invoke(swipeDirection)
								LogHolder.logger.debug("Three finger drag gesture detected, direction = $swipeDirection")
							}
						}
					}
				}
			}

			is GestureTimer -> {
				when (event.actionMasked) {
					// Only a count of exactly three proceeds; any other count at a secondary
					// finger down restarts the timer.
					MotionEvent.ACTION_POINTER_DOWN -> {
						if (event.pointerCount == 3) {
							GestureTimerLogHolder.LOG.debug("Valid motion detected - Initiating screenshot sequence")

							// Each check below returns from dispatchTouch at once, without
							// touching any task already pending.
							if (target.active) {
								if (LorleLinSettings.isForegroundAppBlacklisted()) {
									GestureTimerLogHolder.LOG.debug("LorleLin gesture discarded: foreground app is in black list")
									return
								}

								if (GameModeHelper.isGameModeActiveForFeature(
										target.contextLazy.value as Context,
										1
									)
								) {
									GestureTimerLogHolder.LOG.debug("LorleLin gesture discarded: GameMode is on")
									return
								}

								if (!LorleLinSettings.isLorleLinEnabled()) {
									GestureTimerLogHolder.LOG.debug("LorleLin gesture is not on a valid condition")
									return
								}

								(target.providerLazy.value as TelephonyManager?)?.let {
									if (it.callState == TelephonyManager.CALL_STATE_OFFHOOK) {
										GestureTimerLogHolder.LOG.debug("LorleLin gesture discarded: phone call is activated")
										return
									}
								}

								if (SettingsReader.getInt("device_provisioned") == 0) {
									GestureTimerLogHolder.LOG.debug("LorleLin gesture discarded: phone call is in OOBE phase")
									return
								}

								// The desktop manager class may be absent at run time; the
								// NoClassDefFoundError is then caught and the trackpad counts as
								// closed.
								val isTrackPadActive = try {
									MotoDesktopManager.isDesktopSupported() &&
											SettingsReader.findInt("desktop_track_pad_open").orElse(0) == 1
								} catch (e: NoClassDefFoundError) {
									LorleLinSettings.LOG.debug("MotoDesktopManager class not found, returning false for isTrackPadActive")
									false
								}
								if (isTrackPadActive) {

									GestureTimerLogHolder.LOG.debug("LorleLin gesture discarded: trackpad activity is open")
									return
								}

								target.let {
									// event.x and event.y are the first pointer's position; later
									// moves are measured from this point.
									it.startX = event.x
									it.startY = event.y
									val screenWidth: Int
									val screenHeight: Int

									// The stored dimensions are ordered by orientation: landscape
									// makes screenHeight the longer side, portrait makes it the
									// shorter.
									if (ScreenUtils.getWindowOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
										GestureTimerLogHolder.LOG.debug("Landscape values for screen")
										screenHeight = max(it.screenWidth, it.screenHeight)
										screenWidth = min(it.screenWidth, it.screenHeight)
									} else {
										GestureTimerLogHolder.LOG.debug("Portrait values for screen")
										screenHeight = min(it.screenWidth, it.screenHeight)
										screenWidth = max(it.screenWidth, it.screenHeight)
									}
									val pressure: MutableList<Float> = mutableListOf()
									for (i in 0 until event.pointerCount) {
										val coords = MotionEvent.PointerCoords()
										event.getPointerCoords(i, coords)

										GestureTimerLogHolder.LOG.debug("Checking touch point: $i - ${coords.x}, ${coords.y}")
										// Margins are 6% of each side. Example in portrait at 1080
										// x 2400: screenHeight is 1080 and screenWidth 2400, so
										// checkWidth is 64.8 and checkHeight 144, and every finger
										// needs x within 64.8..1015.2 and y within 144..2256.
										val checkWidth = screenHeight * 0.06
										val checkHeight = screenWidth * 0.06
										val inValidArea =
											!(coords.x < checkWidth || coords.y < checkHeight || coords.x > screenHeight - checkWidth || coords.y > screenWidth - checkHeight)
										if (!inValidArea) {
											GestureTimerLogHolder.LOG.debug("Touch outside valid area. Don't trigger screenshot action.")
											return
										}

										// Any stylus pointer cancels the whole gesture.
										val isStylus = event.getToolType(i) == MotionEvent.TOOL_TYPE_STYLUS
										if (isStylus) {
											GestureTimerLogHolder.LOG.debug("Active stylus pen touch detected. Don't trigger screenshot action.")
											return
										}

										pressure.add(event.getPressure(i))
									}

									GestureTimerLogHolder.LOG.debug("Touch pressure values = $pressure")
									val minPressure = pressure.min()
									val maxPressure = pressure.max()
									// Rejects when the lightest finger presses at most half as
									// hard as the heaviest: pressures 0.3, 0.8 and 0.7 give 0.375
									// and are rejected, while 0.6, 0.8 and 0.7 give 0.75 and pass.
									// The list holds three values here, so min and max have input.
									val isStrongCountInRange = minPressure / maxPressure <= 0.5F
									if (isStrongCountInRange) {
										GestureTimerLogHolder.LOG.debug("Pressure difference tolerance exceeded, Don't trigger screenshot action")
										return
									}

									pressure.clear()
									// Cancels an earlier scheduled timeout first, so only one
									// timeoutTask is queued from here and its 400 ms count from
									// this touch.
									if (target.isPending) {
										target.handler.removeCallbacks(
											target.timeoutTask
										)
										target.isPending = false
									}

									target.handler.postDelayed(
										target.timeoutTask,
										400L
									)
									target.isPending = true
									// Analytics are recorded when the timeout is scheduled, before
									// it runs.
									FeatureManager.getAnalyticsRecorder().recordDetection(FeatureKey.QUICK_SCREENSHOT)
									FeatureManager.getAnalyticsRecorder().recordEvent(
										FeatureKey.QUICK_SCREENSHOT,
										0
									)
								}

							} else {
								// Three fingers while target.active is false are only logged.
								GestureTimerLogHolder.LOG.debug("Gesture is not valid")
							}
						} else {
							GestureTimerLogHolder.LOG.debug(
								"Invalid motion detected - ACTION_POINTER_DOWN with unexpected pointer count: ${event.pointerCount}"
							)
							// Any other pointer count hands control back to
							// GestureTimer.startTimer.
							GestureTimer.startTimer(target)
						}
					}

					MotionEvent.ACTION_MOVE -> {
						// Cancel the pending screenshot once the pointer moves beyond the threshold on both axes
						val diffPressY = abs(event.y - target.startY)
						val diffPressX = abs(event.x - target.startX)
						// Both axis distances must exceed edgeSize. With an edgeSize of 50, moving
						// 80 right and 20 down keeps the task pending, while 80 right and 60 down
						// cancels it.
						val validDist = target.edgeSize
						if (diffPressY > validDist && diffPressX > validDist && target.isPending) {
							target.handler.removeCallbacks(target.timeoutTask)
							target.isPending = false
						}
					}

					// The last finger lifting sets active and tracking and cancels startRunnable,
					// so the next three-finger touch passes the active check.
					MotionEvent.ACTION_UP -> {
						target.active = true
						target.tracking = true
						target.handler.removeCallbacks(target.startRunnable)
					}

					else -> {
						// Every other action, including ACTION_DOWN and ACTION_POINTER_UP, is
						// logged and restarts the timer.
						GestureTimerLogHolder.LOG.debug("Invalid motion: ${MotionEvent.actionToString(event.action)}")
						GestureTimer.startTimer(target)
					}
				}
			}

			is CliTouchListener -> {
				// Every routed event refreshes this wall-clock stamp; nothing else is tracked for
				// cover-display listeners.
				target.lastEventTime = System.currentTimeMillis()
			}
		}
	}
}
