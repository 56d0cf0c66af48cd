package com.motorola.aiservices.controller.styletransferalt.model

/**
 * The resolution the effect is computed at; the service gets the ordinal.
 */
enum class DefinitionType {
    STANDARD,
    HIGH
}
