package app.input

import android.os.Looper
import android.view.InputChannel
import android.view.InputEvent
import android.view.InputEventReceiver
import android.view.MotionEvent

/**
 * Receives the events of the gesture input monitor's channel on the given looper and hands each
 * motion event to the callback.
 */
class GestureInputReceiver(
    inputChannel: InputChannel,
    looper: Looper,
    private val callback: (MotionEvent) -> Unit
) : InputEventReceiver(inputChannel, looper) {

    override fun onInputEvent(event: InputEvent) {
        try {
            if (event is MotionEvent) {
                // The callback owns and recycles its copy; the channel's event is finished below.
                callback(MotionEvent.obtain(event))
            }
        } finally {
            finishInputEvent(event, false)
        }
    }
}
