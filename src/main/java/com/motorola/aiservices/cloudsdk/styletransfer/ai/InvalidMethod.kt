package com.motorola.aiservices.cloudsdk.styletransfer.ai

/**
 * Exception thrown when an invalid method is called.
 *
 * This exception indicates that a method is not valid for the current runtime environment.
 *
 * @param message The detail message providing more information about the exception.
 */
class InvalidMethod(message: String = "This method is not valid for this type of runtime") :
    Exception(message)
