package com.motorola.aiservices.sdk.aizoom.data

/**
 * Only these five counts are recognised; for example, fromInt(20) returns FRAMES_45, whose number
 * is 45.
 */
enum class AiZoomFramesNumber(val number: Int) {
    FRAMES_15(15),
    FRAMES_30(30),
    FRAMES_45(45),
    FRAMES_60(60),
    FRAMES_75(75);

    companion object {
        /** Falls back to [FRAMES_45] when the value matches no frames number. */
        fun fromInt(value: Int): AiZoomFramesNumber =
            AiZoomFramesNumber.values().find { it.number == value } ?: FRAMES_45
    }
}
