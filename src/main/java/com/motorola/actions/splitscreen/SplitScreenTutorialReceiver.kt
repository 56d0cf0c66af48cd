/*
 * Logs each broadcast it receives and forwards it to a listener kept in a slot shared by all
 * instances; while that slot is null, a broadcast is only logged.
 */
package com.motorola.actions.splitscreen

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import tutorial.TutorialListener
import tutorial.TutorialLog

class SplitScreenTutorialReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        TutorialLog.logger.log("onReceive SplitScreenTutorialReceiver")
        tutorialListener?.onReceived()
    }

    companion object {
        var tutorialListener: TutorialListener? = null
    }
}
