package com.motorola.aiservices.cloudsdk.styletransfer.ai

/**
 * Exception thrown when the AIModel has a null shape.
 *
 * This exception is useful when the model's input shape is not set up correctly.
 *
 * @constructor Creates an instance of the exception with a custom message.
 * @param message The detailed message of the exception.
 */
class NullShapeException(message: String = "AIModel has null shape, did you set up the input shape?") :
    NullPointerException(message)
