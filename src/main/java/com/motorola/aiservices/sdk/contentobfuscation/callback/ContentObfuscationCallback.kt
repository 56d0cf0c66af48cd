package com.motorola.aiservices.sdk.contentobfuscation.callback

import android.graphics.Bitmap
import com.motorola.aiservices.controller.contentobfuscation.model.SensitiveAreas
import com.motorola.aiservices.controller.contentobfuscation.model.SocialNetworkClassification
import com.motorola.aiservices.controller.contentobfuscation.model.SocialNetworkPreDetection
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo

/**
 * Callback interface for receiving results from Content Obfuscation service operations.
 *
 * This interface provides methods to handle various callback events from content obfuscation
 * operations including connection status, processing results, social network detection,
 * pre-detection results, sensitive areas detection, and error handling.
 */
interface ContentObfuscationCallback {

    /**
     * Called when the content obfuscation service connection binding operation completes.
     *
     * @param result The connection state indicating whether the binding was successful or failed
     */
    fun onBindResult(result: AIConnectionState)

    /**
     * Called when a content obfuscation operation is successful.
     *
     * @param result The content obfuscation result containing the processed data
     */
    fun onContentObfuscationResult(result: Bitmap?)

    /**
     * Called when a content obfuscation operation encounters an error.
     *
     * @param errorInfo Information about the error that occurred
     */
    fun onContentObfuscationError(errorInfo: ErrorInfo)

    /**
     * Called when social network detection is completed successfully.
     *
     * @param result The social network classification result containing detected network information
     */
    fun onDetectSocialNetworkResult(result: SocialNetworkClassification?)

    /**
     * Called when bounding box pre-detection is completed successfully.
     *
     * @param result The pre-detection result containing detected areas and YOLO detections
     */
    fun onPreDetectBoundingBoxesResult(result: SocialNetworkPreDetection?)

    /**
     * Called when sensitive areas detection is completed successfully.
     *
     * @param result The sensitive areas result containing detected sensitive content
     */
    fun onGetSensitiveAreasResult(result: SensitiveAreas?)
}
