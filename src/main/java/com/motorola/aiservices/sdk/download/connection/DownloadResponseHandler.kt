/*
 * Turns download-response messages arriving on the main thread into AiDownloadResponse objects and
 * passes each one to the supplied lambda. handleMessage filters messages by their what code,
 * onResponse reads the fields from the message bundle, and the two lookup functions map the
 * integer status and error codes to enums. Any code that is not recognised falls back to UNKNOWN
 * or UNKNOWN_ERROR.
 */
package com.motorola.aiservices.sdk.download.connection

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message

import com.motorola.aiservices.annotation.HardCouplingLogic
import com.motorola.aiservices.sdk.download.model.AiDownloadError
import com.motorola.aiservices.sdk.download.model.AiDownloadResponse
import com.motorola.aiservices.sdk.download.model.AiDownloadStatus

class DownloadResponseHandler(
  private val onDownloadResponse: (AiDownloadResponse) -> Unit
) : Handler(Looper.getMainLooper()) {
  /**
   * Searches the enum entries in order, so a code with no match, such as 5, gives UNKNOWN_ERROR.
   */
  private fun getDownloadError(error: Int): AiDownloadError {
    return AiDownloadError.entries.find { it.code == error } ?: AiDownloadError.UNKNOWN_ERROR
  }

  /**
   * Codes 60 to 62, 70 and 71 are matched explicitly, and any other value also gives UNKNOWN.
   */
  @HardCouplingLogic
  private fun getDownloadStatus(state: Int): AiDownloadStatus =
    when (state) {
      FAILED_RESPONSE -> AiDownloadStatus.FAILED
      PENDING_RESPONSE -> AiDownloadStatus.PENDING
      INSTALLING_RESPONSE -> AiDownloadStatus.INSTALLING
      INSTALLED_RESPONSE -> AiDownloadStatus.INSTALLED
      UNKNOWN_RESPONSE -> AiDownloadStatus.UNKNOWN
      else -> AiDownloadStatus.UNKNOWN
    }

  @HardCouplingLogic
  private fun onResponse(msgBundle: Bundle) {
    // A missing key is read as its default: the module becomes empty, the byte counts become 0,
    // status 0 maps to UNKNOWN and error 0 maps to NO_ERROR.
    onDownloadResponse(
      AiDownloadResponse(
        module = msgBundle.getString(MODULE_KEY).orEmpty(),
        status = getDownloadStatus(msgBundle.getInt(STATUS_KEY)),
        bytesDownloaded = msgBundle.getLong(BYTES_DOWNLOADED_KEY),
        totalBytesToDownload =msgBundle.getLong(TOTAL_BYTES_KEY),
        error = getDownloadError(msgBundle.getInt(ERROR_CODE_KEY)),
      )
    )
  }

  override fun handleMessage(msg: Message) {
    super.handleMessage(msg)
    // Messages with any other what code are ignored.
    if (msg.what == MSG_DOWNLOAD_RESPONSE) onResponse(msg.data)
  }

  companion object {
    /**
     * Only messages whose what equals this value are handled.
     */
    private const val MSG_DOWNLOAD_RESPONSE = 51

    private const val FAILED_RESPONSE = 70
    private const val PENDING_RESPONSE = 60
    private const val UNKNOWN_RESPONSE = 71
    private const val INSTALLED_RESPONSE = 62
    private const val INSTALLING_RESPONSE = 61

    private const val BYTES_DOWNLOADED_KEY = "bytes_downloaded"
    private const val TOTAL_BYTES_KEY = "total_bytes_to_download"
    private const val ERROR_CODE_KEY = "error_code"
    private const val STATUS_KEY = "download_status"
    private const val MODULE_KEY = "module"
  }
}
