/*
 * Builds the Message for one HAR request. The axes of the optional accelerometer and gyroscope go
 * into the data bundle under fixed keys. replyTo is a Messenger over a new HARResponseHandler, so
 * the service's reply reaches the given callbacks. The returned Message is not sent here.
 */
package com.motorola.aiservices.sdk.har.message

import androidx.core.os.bundleOf

import android.content.Context
import android.os.Message
import android.os.Messenger

import com.motorola.aiservices.controller.har.model.HARResult
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.har.connection.HARResponseHandler
import com.motorola.aiservices.sdk.har.model.Accelerometer
import com.motorola.aiservices.sdk.har.model.Gyroscope

class HARMessagePreparing {

    fun prepareHARMessage(
        accelerometer: Accelerometer?,
        gyroscope: Gyroscope?,
        onResult: (HARResult) -> Unit,
        onError: (ErrorInfo) -> Unit,
        context: Context
    ): Message {
        val message = Message.obtain(null, MSG_HAR)
        // A null sensor still writes all three of its keys, with null values.
        message.data = bundleOf(
            ACCELEROMETER_X_KEY to accelerometer?.x,
            ACCELEROMETER_Y_KEY to accelerometer?.y,
            ACCELEROMETER_Z_KEY to accelerometer?.z,
            GYROSCOPE_X_KEY to gyroscope?.x,
            GYROSCOPE_Y_KEY to gyroscope?.y,
            GYROSCOPE_Z_KEY to gyroscope?.z
        )

        // Each call creates its own handler, so the replies to different requests go to their own
        // callbacks.
        val responseHandler = HARResponseHandler(onResult, onError, context)
        message.replyTo = Messenger(responseHandler)
        return message
    }

    private companion object {
        private const val MSG_HAR = 1

        private const val ACCELEROMETER_X_KEY = "accelerometer_x_key"
        private const val ACCELEROMETER_Y_KEY = "accelerometer_y_key"
        private const val ACCELEROMETER_Z_KEY = "accelerometer_z_key"

        private const val GYROSCOPE_X_KEY = "gyroscope_x_key"
        private const val GYROSCOPE_Y_KEY = "gyroscope_y_key"
        private const val GYROSCOPE_Z_KEY = "gyroscope_z_key"
    }
}
