/*
 * Builds the outgoing request messages that start or cancel a model download.
 */
package com.motorola.aiservices.sdk.download.message

import android.os.Handler
import android.os.Message
import android.os.Messenger

internal class DownloadMessagePreparing {
  fun prepareDownloadMessage(handler: Handler): Message {
    // replyTo wraps the given Handler, so replies come back to it.
    return Message.obtain(null, MSG_DOWNLOAD_MODEL).apply { replyTo = Messenger(handler) }
  }

  fun prepareCancelDownloadMessage(handler: Handler): Message {
    return Message.obtain(null, MSG_CANCEL_DOWNLOAD).apply { replyTo = Messenger(handler) }
  }

  companion object {
    /**
     * These codes are the only difference between the two messages, which carry no arguments or
     * data.
     */
    private const val MSG_DOWNLOAD_MODEL = 102
    private const val MSG_CANCEL_DOWNLOAD = 108
  }
}
