/*
 * States that the handler maps incoming status codes onto.
 */
package com.motorola.aiservices.sdk.download.model

enum class AiDownloadStatus {
  FAILED,
  UNKNOWN,
  PENDING,
  INSTALLING,
  INSTALLED
}
