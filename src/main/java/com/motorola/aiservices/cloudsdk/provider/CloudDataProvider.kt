/*
 * Reads one setting per call from a content provider: it returns the cloud_url string from the
 * first row, or null when the query returns no cursor or no rows.
 */
package com.motorola.aiservices.cloudsdk.provider

import android.content.Context
import android.net.Uri

/**
 * Reads the cloud url from the AI services content provider.
 */
class CloudDataProvider(
    private val context: Context
) {
    fun getCloudUrl(): String? {
        val uri = Uri.parse(MODEL_STATUS_URI)
        context.contentResolver.query(
            uri,
            null, null, null, null
        )?.use { cursor ->
            if (!cursor.moveToNext()) return null
            // Throws IllegalArgumentException if the row has no such column, instead of returning
            // null.
            val index = cursor.getColumnIndexOrThrow(CLOUD_URL_COLUMN_NAME)
            return cursor.getString(index)
        }
        return null
    }

    companion object {
        private const val MODEL_STATUS_URI = "content://com.motorola.aiservices.cloudprovider/cloud_url"
        private const val CLOUD_URL_COLUMN_NAME = "cloud_url"
    }

}
