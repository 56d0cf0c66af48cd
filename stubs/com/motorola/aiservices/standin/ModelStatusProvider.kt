// Stand-in for the AI service app's content provider (authority com.motorola.aiservices.provider):
// model_status rows (model, status) and model_version rows (model, version) from ModelStore.
// The client's selection names the wrong column, so it is read only for the model name.
package com.motorola.aiservices.standin

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri

class ModelStatusProvider : ContentProvider() {
    override fun onCreate() = true

    override fun query(
        uri: Uri, projection: Array<out String>?, selection: String?,
        selectionArgs: Array<out String>?, sortOrder: String?
    ): Cursor {
        val column = if (uri.lastPathSegment == "model_version") "version" else "status"
        val table: Map<String, Any> = if (column == "version") ModelStore.version else ModelStore.status
        val wanted = selection?.substringAfter('=')?.trim()
        return MatrixCursor(arrayOf("model", column)).apply {
            table.filterKeys { wanted == null || it == wanted }.forEach { (model, value) -> addRow(arrayOf(model, value)) }
        }
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
}
