/*
 * Declares a single-value enum, PROFILE_INFO, with no fields or behavior.
 */
package com.motorola.aiservices.contextengine.common

enum class MyaLearning {
    PROFILE_INFO
}
