/*
 * Serves the settings search index. At construction the provider checks each settings screen's
 * availability, or a feature check for some, and keeps a list of resource-id and target-class
 * pairs. It then registers one URI path. A query on that path returns a MatrixCursor with one row
 * per kept entry, holding the resource id, the settings action, this app's package and the target
 * class. Column names come from the search-indexables contract helpers, each checked for support
 * first and logged when absent. getType and the write operations all throw.
 */
package com.motorola.actions.core.settings.contentprovider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri

import com.motorola.actions.ui.androidsettings.battery.optimizedcharging.ValbeVexOptimizedChargingActivity
import com.motorola.actions.ui.androidsettings.battery.overchargeprotection.ValbeVexOverchargeProtectionActivity
import com.motorola.actions.ui.androidsettings.battery.protection.JalviBexActivity
import com.motorola.actions.ui.androidsettings.display.AndroidSettingsActivityTalriZa
import com.motorola.actions.ui.androidsettings.display.AndroidSettingsActivityDalnoNor
import com.motorola.actions.ui.androidsettings.display.AndroidSettingsActivitySplitScreen
import com.motorola.actions.ui.androidsettings.gestures.AndroidSettingsActivityATAI
import com.motorola.actions.ui.androidsettings.gestures.AndroidSettingsActivityATS
import com.motorola.actions.ui.androidsettings.gestures.AndroidSettingsActivityFOC
import com.motorola.actions.ui.androidsettings.gestures.AndroidSettingsActivityElvaTor
import com.motorola.actions.ui.androidsettings.gestures.AndroidSettingsActivityQC
import com.motorola.actions.ui.androidsettings.gestures.AndroidSettingsActivityLorleLin
import com.motorola.actions.ui.androidsettings.gestures.AndroidSettingsActivityTapTap
import com.motorola.actions.ui.androidsettings.security.AndroidSettingsActivityMiteTia
import com.motorola.actions.ui.androidsettings.sound.AndroidSettingsActivityFTM
import com.motorola.actions.ui.androidsettings.sound.AndroidSettingsActivityLTS
import com.motorola.actions.ui.androidsettings.sound.AndroidSettingsActivityMediaControl

import app.provider4.AppComponent

import google.availability.certs.DeviceCapabilities

import app.actions.support.AppContextHelper

import dalnonor.DalnoNor

import app.device.Logger2

import searchentry.SearchIndexEntry

import app.searchindex.SearchIndexablesBaseColumns
import app.searchindex.SearchIndexablesContractReader
import app.searchindex.SearchIndexablesXmlColumns

import core.hibernation.ValbeVexController

/**
 * A ContentProvider used to index the resources available on the device.
 */
class SettingsSearchProvider : ContentProvider() {

    companion object {
        /**
         * Used only for the debug line in query.
         */
        private val LOGGER = Logger2(SettingsSearchProvider::class.java, "")
    }

    /**
     * Built in init; it maps the single indexed XML path to code 1, the only case query handles.
     */
    private val uriMatcher: UriMatcher
    /**
     * Filled only during construction, in the order of the checks below, and never changed
     * afterwards. Every query therefore returns the same rows in that order.
     */
    private val entries = ArrayList<SearchIndexEntry>()
    /**
     * Fetched before the entries are built, because the battery entries below depend on its
     * isReady and isOverchargeSupported results.
     */
    private val valbeVexManager: ValbeVexController

    /**
     * Runs when the provider object is constructed, before onCreate. The availability checks
     * reflect device state at that moment and are not evaluated again later.
     */
    init {
        valbeVexManager = AppContextHelper.getActionsApplication().appComponent
                .valbeVexControllerProvider.get() as ValbeVexController

        // The numbers are the XML resource ids of the indexed settings screens
        if (AndroidSettingsActivityLTS().isAvailable()) {
            // Each entry is added only when a fresh instance of its activity reports isAvailable;
            // an unavailable screen simply has no row.
            entries.add(SearchIndexEntry(2132148240, AndroidSettingsActivityLTS::class.java.name))
        }
        if (AndroidSettingsActivityFTM().isAvailable()) {
            entries.add(SearchIndexEntry(2132148239, AndroidSettingsActivityFTM::class.java.name))
        }
        if (AndroidSettingsActivityMediaControl().isAvailable()) {
            entries.add(SearchIndexEntry(2132148243, AndroidSettingsActivityMediaControl::class.java.name))
        }
        if (AndroidSettingsActivityMiteTia().isAvailable()) {
            entries.add(SearchIndexEntry(2132148241, AndroidSettingsActivityMiteTia::class.java.name))
        }
        if (AndroidSettingsActivityLorleLin().isAvailable()) {
            entries.add(SearchIndexEntry(2132148245, AndroidSettingsActivityLorleLin::class.java.name))
        }
        if (AndroidSettingsActivityFOC().isAvailable()) {
            entries.add(SearchIndexEntry(2132148238, AndroidSettingsActivityFOC::class.java.name))
        }
        if (AndroidSettingsActivityQC().isAvailable()) {
            entries.add(SearchIndexEntry(2132148244, AndroidSettingsActivityQC::class.java.name))
        }
        if (AndroidSettingsActivityTapTap().isAvailable()) {
            entries.add(SearchIndexEntry(2132148249, AndroidSettingsActivityTapTap::class.java.name))
        }
        if (AndroidSettingsActivityATS().isAvailable()) {
            entries.add(SearchIndexEntry(2132148234, AndroidSettingsActivityATS::class.java.name))
        }
        if (AndroidSettingsActivityATAI().isAvailable()) {
            entries.add(SearchIndexEntry(2132148233, AndroidSettingsActivityATAI::class.java.name))
        }
        if (AndroidSettingsActivityTalriZa().isAvailable()) {
            entries.add(SearchIndexEntry(2132148235, AndroidSettingsActivityTalriZa::class.java.name))
        }
        // Edge lights indexing depends on DalnoNor.isFeatureSupported(), not on the activity instance.
        AndroidSettingsActivityDalnoNor()
        if (DalnoNor.isFeatureSupported()) {
            entries.add(SearchIndexEntry(2132148237, AndroidSettingsActivityDalnoNor::class.java.name))
        }
        // The battery branches are exclusive. With JalviBex supported, only the JalviBex screen
        // can be added, and only when the manager is ready. Otherwise the optimized charging
        // screen needs readiness and the overcharge screen needs overcharge support, each checked
        // on its own, so zero, one or both may be added.
        if (DeviceCapabilities.isJalviBexSupported()) {
            if (valbeVexManager.isReady()) {
                entries.add(SearchIndexEntry(2132148236, JalviBexActivity::class.java.name))
            }
        } else {
            if (valbeVexManager.isReady()) {
                entries.add(SearchIndexEntry(2132148246, ValbeVexOptimizedChargingActivity::class.java.name))
            }
            if (valbeVexManager.isOverchargeSupported()) {
                entries.add(SearchIndexEntry(2132148247, ValbeVexOverchargeProtectionActivity::class.java.name))
            }
        }
        if (AndroidSettingsActivitySplitScreen().isAvailable()) {
            entries.add(SearchIndexEntry(2132148248, AndroidSettingsActivitySplitScreen::class.java.name))
        }
        if (AndroidSettingsActivityElvaTor().isAvailable()) {
            entries.add(SearchIndexEntry(2132148242, AndroidSettingsActivityElvaTor::class.java.name))
        }
        // With NO_MATCH, any URI other than the one registered below makes match return -1, so
        // query returns null.
        uriMatcher = UriMatcher(UriMatcher.NO_MATCH)
        // When the contract reader is unsupported, an error is logged and the path passed to
        // addURI is null.
        val xmlResPath: String? = if (SearchIndexablesContractReader.supported) {
            SearchIndexablesContractReader.xmlResPath
        } else {
            SearchIndexablesContractReader.LOG.error("IndexablesXmlResPath not initialized")
            null
        }
        // Registers code 1 for this authority plus the XML resource path.
        uriMatcher.addURI("com.motorola.actions.settings.search.provider", xmlResPath, 1)
    }

    /**
     * Nothing to set up here, since all state is built in the constructor.
     */
    override fun onCreate() = true

    /**
     * Projection, selection and sort order are not applied: a match always returns every contract
     * column and every kept entry in list order. Example: if only the LTS and TapTap entries were
     * kept, the cursor has two rows, LTS first.
     */
    override fun query(uri: Uri, projectionIgnored: Array<String>?, selectionIgnored: String?,
                       selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        var cursor: Cursor? = null
        when (uriMatcher.match(uri)) {
            1 -> {
                val columnsArray: Array<String>? = if (SearchIndexablesContractReader.supported) {
                    SearchIndexablesContractReader.xmlResColumns.clone()
                } else {
                    SearchIndexablesContractReader.LOG.error("IndexablesXmlResColumns not initialized")
                    null
                }
                // The columns come from a clone of the contract's array, so the cursor gets its
                // own array.
                cursor = MatrixCursor(columnsArray)
                LOGGER.debug("queryXmlResources")
                for (entry in entries) {
                    val row = cursor.newRow()

                    // Column names are looked up again for every entry. Each add returns the same
                    // row builder, so the four values are chained into one row.
                    val columnXmlResId: String? = if (SearchIndexablesXmlColumns.supported2) {
                        SearchIndexablesXmlColumns.columnXmlResid
                    } else {
                        SearchIndexablesContractReader.LOG.error("ColumnXmlResId not initialized")
                        null
                    }
                    val rowWithResId = row.add(columnXmlResId, entry.xmlResource)

                    val baseColumnsInitialized = SearchIndexablesBaseColumns.supported
                    val columnIntentAction: String? = if (baseColumnsInitialized) {
                        SearchIndexablesBaseColumns.columnIntentAction
                    } else {
                        SearchIndexablesContractReader.LOG.error("ColumnIntentAction not initialized")
                        null
                    }
                    // Every row carries the same action string; only the resource id and target
                    // class differ between rows.
                    val rowWithAction = rowWithResId.add(columnIntentAction,
                            "com.android.settings.action.ACTION_SETTINGS")

                    val columnIntentTargetPackage: String? = if (baseColumnsInitialized) {
                        SearchIndexablesBaseColumns.columnIntentTargetPackage
                    } else {
                        SearchIndexablesContractReader.LOG.error("ColumnIntentTargetPackage not initialized")
                        null
                    }
                    // The target package is this provider's own package, read from its context, so
                    // a result points at an activity in this app.
                    val rowWithPackage = rowWithAction.add(columnIntentTargetPackage, context?.packageName)

                    val columnIntentTargetClass: String? = if (baseColumnsInitialized) {
                        SearchIndexablesBaseColumns.columnIntentTargetClass
                    } else {
                        SearchIndexablesContractReader.LOG.error("ColumnIntentTargetClass not initialized")
                        null
                    }
                    rowWithPackage.add(columnIntentTargetClass, entry.targetClass)
                }
            }
        }
        // Null when the URI did not match code 1.
        return cursor
    }

    /**
     * Only query is supported; getType and the write operations below reject every call.
     */
    override fun getType(uri: Uri): String? {
        throw UnsupportedOperationException("getType operation not supported")
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        throw UnsupportedOperationException("insert operation not supported")
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        throw UnsupportedOperationException("delete operation not supported")
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?,
                        selectionArgs: Array<String>?): Int {
        throw UnsupportedOperationException("update operation not supported")
    }
}
