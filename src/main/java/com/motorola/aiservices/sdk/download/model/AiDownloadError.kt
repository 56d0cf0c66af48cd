/*
 * Download error kinds, each paired with its integer response code.
 */
package com.motorola.aiservices.sdk.download.model

enum class AiDownloadError(internal val code: Int) {
  NETWORK_ERROR(-6),
  INSUFFICIENT_STORAGE(-10),
  NO_ERROR(0),
  UNKNOWN_ERROR(-1000)
}
