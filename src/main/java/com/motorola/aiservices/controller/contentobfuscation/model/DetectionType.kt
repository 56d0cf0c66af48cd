package com.motorola.aiservices.controller.contentobfuscation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * type of detection to use for social network content obfuscation
 */
@Parcelize
enum class DetectionType(val socialNetId: Int): Parcelable {
    Unknown(-1),
    Photo(0),
    Name(1),
    Subhead(2);

    companion object {
        /**
         * A null id or one matching no entry, such as 7, yields Unknown; 1 yields Name.
         */
        fun fromDetectionType(id: Int?): DetectionType {
            for (type in entries) {
                if (id != null && type.socialNetId == id) {
                    return type
                }
            }
            return Unknown
        }
    }
}
