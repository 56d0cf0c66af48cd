/*
 * Converts an integer result code from the content filter service into a ContentFilterType by
 * matching it against enum ordinals.
 */
package com.motorola.aiservices.sdk.contentfilter.mapper

import com.motorola.aiservices.controller.contentfilter.model.ContentFilterType

internal class ContentFilterTypeMapper {
    fun toEnum(type: Int): ContentFilterType {
        // Matching depends on declaration order; any code with no matching ordinal, such as -1,
        // becomes UNKNOWN.
        return ContentFilterType.values().find { it.ordinal == type } ?: ContentFilterType.UNKNOWN
    }
}
