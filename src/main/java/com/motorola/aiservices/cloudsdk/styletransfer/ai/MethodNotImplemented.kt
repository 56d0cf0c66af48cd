package com.motorola.aiservices.cloudsdk.styletransfer.ai

/**
 * Exception thrown when a method is not yet implemented.
 *
 * This exception is useful for indicating that a specific method has not been implemented yet and
 * that the developer should use alternative methods based on the method signatures.
 *
 * @constructor Creates an instance of the exception with a custom message.
 * @param message The detailed message of the exception.
 */
class MethodNotImplemented(
    message: String = "Method not implemented yet, try the other methods signatures"
) : Exception(message)
