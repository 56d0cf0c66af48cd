/*
 * Decodes the service's reply Messages on the main looper, so both callbacks run on the main
 * thread. For what == 1 it reads the shape type as an int, maps it to an enum and reads a
 * parcelable list of lines, then calls onResult. For what == -1 it reads an error code and
 * message, then calls onError. Messages with any other what value produce no callback.
 */
package com.motorola.aiservices.sdk.shaperecognition.connection

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import com.motorola.aiservices.controller.shaperecognition.model.ShapeRecognitionResult
import com.motorola.aiservices.controller.shaperecognition.model.ShapeRecognitionType
import com.motorola.aiservices.sdk.core.log.Logger
import com.motorola.aiservices.sdk.errorhandling.ErrorCode
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.shaperecognition.mapper.ShapeRecognitionTypeMapper

/**
 * Handles incoming messages from the service and parses the results or error messages.
 *
 * @property onResult Callback to handle successful model execution result.
 * @property onError Callback to handle errors during model execution.
 */
class ShapeRecognitionHandler(
    private val onResult: (ShapeRecognitionResult) -> Unit,
    private val onError: (ErrorInfo) -> Unit,
) : Handler(Looper.getMainLooper()) {

    companion object {
        /** Message type indicating success */
        private const val MSG_SUCCESS = 1

        /** Message type indicating error */
        private const val MSG_ERROR = -1

        /**
         * These keys are public so that the code that fills the reply bundle can use the same
         * names. The error keys below are private.
         */
        const val KEY_SHAPE_TYPE = "shape_type"
        const val KEY_SHAPE_LINES = "shape_lines"


        private const val KEY_ERROR_CODE = "error_code"
        private const val KEY_ERROR_MESSAGE = "error_message"

    }

    /**
     * Converts the int sent for the shape type into a ShapeRecognitionType.
     */
    private val typeMapper = ShapeRecognitionTypeMapper()

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)

        val tag = Logger.tag
        if (Logger.DEBUG) {
            Log.d(tag, "Handle Message : $msg")
        }

        // Any other what value falls through with no callback.
        when (msg.what) {
            MSG_SUCCESS -> {
                // The bundle needs this class loader to unparcel the SDK's Parcelable line
                // objects.
                msg.data.classLoader = this::class.java.classLoader

                // If the key is missing, getInt returns 0, and that 0 then goes through the
                // mapper.
                val typeOrdinal = msg.data.getInt(KEY_SHAPE_TYPE)
                val shapeType: ShapeRecognitionType = typeMapper.toEnum(typeOrdinal)

                // If the lines list is missing, it becomes an empty ArrayList, so the result never
                // holds null lines.
                onResult(
                    ShapeRecognitionResult(
                        shapeType,
                        msg.data.getParcelableArrayList(KEY_SHAPE_LINES) ?: ArrayList()
                    )
                )
            }

            MSG_ERROR -> {

                // A missing code becomes 0 before ErrorCode.getByValue, and a missing message
                // becomes an empty string.
                val errorCode = msg.data.getInt(KEY_ERROR_CODE)
                val errorMessage = msg.data.getString(KEY_ERROR_MESSAGE) ?: ""

                onError(
                    ErrorInfo(
                        errorCode = ErrorCode.getByValue(errorCode),
                        message = errorMessage
                    )
                )
            }
        }
    }
}
