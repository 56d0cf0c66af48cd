// Stand-in for the AI service app's cloud provider (content://com.motorola.aiservices.cloudprovider/cloud_url;
// the app is not on these machines): it names the style transfer server, which here is the
// StyleCloudServer stand-in on this machine, and answers nothing while that server is not running.
package com.motorola.aiservices.standin

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri

class CloudUrlProvider : ContentProvider() {
    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor? =
        StyleCloudServer.url?.let { MatrixCursor(arrayOf("cloud_url")).apply { addRow(arrayOf(it)) } }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}
