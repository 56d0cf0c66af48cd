package com.motorola.aiservices.controller.contentfilter.model

/**
 * Class containing the response data from content filter service
 */
data class ContentFilterResult(val type: ContentFilterType)
