package com.motorola.aiservices.cloudsdk.styletransfer.ai

/**
 * Exception thrown when a model is not loaded or initialized.
 *
 * This exception signifies that a required model has not been loaded or initialized yet.
 * It is useful for indicating that a certain operation cannot proceed because the model is not ready for use.
 *
 * @constructor Creates an instance of the exception with a custom message.
 * @param message The detailed message of the exception. Default is "Model not loaded yet".
 */
class ModelNotLoadedException(message: String = "Model not loaded yet") : Exception(message)
