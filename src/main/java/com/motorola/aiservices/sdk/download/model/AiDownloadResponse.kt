/*
 * One download update: module, status, byte progress and error.
 */
package com.motorola.aiservices.sdk.download.model

data class AiDownloadResponse(
  val module: String,
  val status: AiDownloadStatus,
  val bytesDownloaded: Long,
  val totalBytesToDownload: Long,
  val error: AiDownloadError
)
