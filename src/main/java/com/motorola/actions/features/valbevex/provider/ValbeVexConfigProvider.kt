/*
 * Exposes the charging upper and lower limits through a read-only content provider. onCreate
 * creates the config container and registers the single config path. query resolves the URI to a
 * table, checks the requested columns against the container and returns one row built from the
 * repository's limits. call and getType only log and return null, and insert, update and delete
 * throw UnsupportedOperationException.
 */
package com.motorola.actions.features.valbevex.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import batteryconfig.ConfigColumns
import batteryconfig.ConfigContainer
import batteryconfig.ConfigProviderLogger
import batteryconfig.ConfigTable
import app.features.FeatureKey
import app.device.Logger2 as FeatureLogger

class ValbeVexConfigProvider : ContentProvider() {
    lateinit var valbeVexConfigContainerProviderItem: ConfigContainer

    override fun onCreate(): Boolean {
        valbeVexConfigContainerProviderItem = ConfigContainer()
        // The config path maps to code 0, which query then uses as an index into
        // ConfigTable.values().
        uriMatcher.addURI("com.motorola.batteryconfiguration", "config", 0)

        return true
    }

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        logger.warn("Call called unexpectedly")
        return null
    }

    override fun getType(uri: Uri): String? {
        logger.warn("Get type called unexpectedly")
        return null
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        val match = uriMatcher.match(uri)
        // The matcher was built with -1 as its no-match code, so any unregistered URI falls to the
        // else branch and yields null.
        return if (match >= 0) {
            logger.debug("Match uri $uri, $match")
            val table = ConfigTable.values()[match]
            logger.debug("Table: $table")
            val configContainer = valbeVexConfigContainerProviderItem
            val matrixCursor: MatrixCursor? = run buildCursor@{
                var fixedProjection = projection
                if (fixedProjection != null && fixedProjection.isNotEmpty()) {
                    // If any requested column is unknown to the container, the whole query returns
                    // null instead of a partial cursor.
                    for (column in fixedProjection) {
                        if (!configContainer.columns.contains(column)) {
                            ConfigProviderLogger.logger.debug("Error: column, $column, not found")
                            return@buildCursor null
                        }
                    }
                }
                // A null or empty projection means every column: for example, a null projection
                // becomes all of ConfigColumns.columns.
                if (fixedProjection == null || fixedProjection.isEmpty()) {
                    fixedProjection = ConfigColumns.columns.toTypedArray()
                }
                val cursor = MatrixCursor(fixedProjection)
                val upperLimit = configContainer.valbeVexRepository.upperLimit
                val lowerLimit = configContainer.valbeVexRepository.lowerLimit
                ConfigProviderLogger.logger.debug("getItem, upperLimit = $upperLimit, lowerLimit = $lowerLimit")
                val matrixCursorColumnValues: MutableList<Any> = ArrayList()
                val length = fixedProjection.size
                var i = 0
                // Values are added in projection order. For example, a projection of
                // charging_lower_limit then charging_upper_limit gives a row of lowerLimit then
                // upperLimit.
                while (i < length) {
                    val column = fixedProjection[i]
                    if (column == "charging_upper_limit") {
                        matrixCursorColumnValues.add(upperLimit)
                    } else if (column == "charging_lower_limit") {
                        matrixCursorColumnValues.add(lowerLimit)
                    } else {
                        ConfigProviderLogger.logger.debug("invalid column")
                    }
                    i++
                }
                cursor.addRow(matrixCursorColumnValues.toTypedArray<Any>())
                cursor
            }
            // Setting the notification URI lets clients observing this URI be told to query again
            // when a change is notified on it.
            matrixCursor?.setNotificationUri(context?.contentResolver, uri)
            logger.debug("matrixCursor = $matrixCursor")
            matrixCursor
        } else {
            logger.debug("Could not match uri $uri")
            null
        }
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        throw UnsupportedOperationException("Insert operation not supported")
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        throw UnsupportedOperationException("Update operation not supported")
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        throw UnsupportedOperationException("Delete operation not supported")
    }

    companion object {
        /**
         * Held in the companion object, so every provider instance shares one matcher.
         */
        val uriMatcher = UriMatcher(-1)
        private val logger = FeatureLogger(ValbeVexConfigProvider::class.java, FeatureKey.SMART_BATTERY_CUSTOM_MODE.group)
    }
}
