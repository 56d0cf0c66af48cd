/*
 * Single-method callback through which each download response is delivered.
 */
package com.motorola.aiservices.sdk.download.callback

import com.motorola.aiservices.sdk.download.model.AiDownloadResponse

public fun interface AiDownloadCallback {
  public fun onDownloadResponse(response: AiDownloadResponse)
}
