package com.motorola.aiservices.sdk.shadowremoval.callback

import android.graphics.Bitmap
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo

/**
 * Interface defining callbacks for shadow removal service interactions and error handling
 *
 * **This interface provides mechanisms for**:
 * - Receiving processed shadow removal results
 * - Error reporting
 * - Bind result reporting
 */
public interface ShadowRemovalCallback {
    /**
     * Successful shadow removal result callback
     *
     * @param result Processed image with shadows removed
     */
    public fun onShadowRemovalResult(result: Bitmap?)

    /**
     * Detailed error callback for shadow removal failures
     *
     * @param errorInfo Structured error information
     */
    public fun onShadowRemovalError(errorInfo: ErrorInfo)

    /**
     * Bind result callback
     *
     * @param result Result of bind to service operation
     */
    public fun onBindResult(result: AIConnectionState)
}
