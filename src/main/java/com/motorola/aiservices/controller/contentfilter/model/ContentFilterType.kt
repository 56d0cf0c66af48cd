package com.motorola.aiservices.controller.contentfilter.model

/**
 * Class to define all content filter types
 */
enum class ContentFilterType(val type: Int) {
    /**
     * Codes are set explicitly, so reordering entries keeps each type's value.
     */
    APPROPRIATE(0),
    SEXUAL(1),
    WEAPONS(2),
    DRUGS(3),
    UNKNOWN(4)
}
