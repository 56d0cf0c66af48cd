package com.motorola.aiservices.cloudsdk.styletransfer.ai

/**
 * Exception thrown when an invalid class type is used.
 *
 * This exception is useful in situations where a specific type is expected but another type is provided.
 *
 * @constructor Creates an instance of the exception with a custom message.
 * @param message The detailed message of the exception.
 */
class InvalidTypeException(message: String = "Invalid Type") : Exception(message)
