package com.motorola.aiservices.controller.styletransferalt.model

/**
 * The three effects that share the style transfer alt service, each with its request code.
 */
enum class StyleTransferAltUseCase(val what: Int) {
    AI_SEPIA(1),
    BW_REGULAR(2),
    BW_ART(3)
}
