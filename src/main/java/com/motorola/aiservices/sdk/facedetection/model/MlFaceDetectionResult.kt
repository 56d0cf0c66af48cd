/*
 * Faces from one detection reply; null when the reply Bundle lacks the list.
 */
package com.motorola.aiservices.sdk.facedetection.model

import com.motorola.aiservices.controller.mlfacedetection.model.MlFace

data class MlFaceDetectionResult(val faces: List<MlFace>?)
