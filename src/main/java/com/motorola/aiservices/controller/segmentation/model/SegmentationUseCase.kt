package com.motorola.aiservices.controller.segmentation.model

/**
 * Enum containing all use cases of segmentation available.
 * @param what Int to be used as identification.
 */
enum class SegmentationUseCase(val what: Int) {
    /**
     * The what values identify each use case, so keep them unique.
     */
    SKY_SEGMENTATION(1),
    BACKGROUND_SEGMENTATION(2),
}
