package app.input

import android.hardware.input.InputManager
import app.actions.support.AppContextHelper
import motorola.wrap.android.view.InputMonitor_wrap

/**
 * The system InputManager and the gesture monitor taken from it, kept until disposed.
 */
class InputManagerHolder {
    val inputManager: InputManager =
        AppContextHelper.getActionsApplication().getSystemService(InputManager::class.java)!!
    var inputMonitor: InputMonitor_wrap? = null
}
