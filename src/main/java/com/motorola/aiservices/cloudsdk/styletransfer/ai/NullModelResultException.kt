package com.motorola.aiservices.cloudsdk.styletransfer.ai

/**
 * Exception thrown when the AIModel returns a null output.
 *
 * This exception is useful when the model fails to produce an expected output and needs to be reported.
 *
 * @constructor Creates an instance of the exception with a custom message.
 * @param message The detailed message of the exception.
 */
class NullModelResultException(message: String = "AIModel returned a null output") :
    NullPointerException(message)
