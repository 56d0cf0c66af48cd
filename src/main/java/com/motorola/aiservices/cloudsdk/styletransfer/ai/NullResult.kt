package com.motorola.aiservices.cloudsdk.styletransfer.ai

/**
 * Exception thrown when a null result is encountered.
 *
 * This exception signifies that a required result is null,
 * useful when no result is returned.
 *
 * @constructor Creates an instance of the exception with a custom message.
 * @param message The detailed message of the exception. Default is "null result returned".
 */
class NullResult(message: String = "null result returned") : NullPointerException(message)
