package com.motorola.aiservices.cloudsdk.styletransfer.ai

/**
 * Exception thrown when an unsupported runtime is encountered.
 *
 * This exception is useful to indicate that the current runtime environment is not supported by
 * the backend.
 *
 * @constructor Creates an instance of the exception with a custom message.
 * @param message The detailed message of the exception.
 */
class UnsupportedRunTime(message: String = "This runtime is not supported by this backend") :
    Exception(message)
