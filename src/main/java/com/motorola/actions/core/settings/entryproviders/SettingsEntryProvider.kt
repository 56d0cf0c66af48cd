/*
 * Exposes three battery settings entries to a settings host through ContentProvider.call. onCreate
 * builds the entries and checks that each key hint is non-empty and unique. It stamps each entry
 * with the provider authority and caches a key-to-entry map plus each entry's argument bundle.
 * call answers list requests from the cached bundles when no key hint is given, and per-entry
 * requests for title, summary, availability or arguments when one is. The table operations all
 * throw.
 */
package com.motorola.actions.core.settings.entryproviders

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import app.jalvibex.BatterySettingsEntry

class SettingsEntryProvider : ContentProvider() {

    /**
     * Returns null for an unknown method, for a key hint that matches no entry, and for
     * onLifecycleEvent; otherwise it returns a bundle. Example: getDynamicTitle with a registered
     * key hint yields a bundle holding only that entry's title.
     */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        var bundle: Bundle? = Bundle()

        val key: String? = extras?.getString("com.android.settings.keyhint")
        // An empty or missing key hint selects the list methods. Both return the bundles cached in
        // onCreate, under different keys.
        if (TextUtils.isEmpty(key)) {
            when (method) {
                "getEntryData" -> {
                    bundle?.putParcelableArrayList("entry_data", entryData)
                }
                "getSwitchData" -> {
                    bundle?.putParcelableArrayList("switch_data", entryData)
                }
                else -> {
                    bundle = null
                }
            }
        } else {
            val entry: BatterySettingsEntry? = if (key != null) entriesByKey[key] else null
            if (entry == null) {
                return null
            }
            when (method) {
                "onLifecycleEvent" -> {
                    // Lifecycle events are accepted without a reply
                    bundle = null
                }
                "getDynamicTitle" -> {
                    bundle?.putString("com.android.settings.title", entry.title)
                }
                "getDynamicSummary" -> {
                    bundle?.putString("com.android.settings.summary", entry.summary)
                }
                "getAvailabilityStatus" -> {
                    bundle?.putInt("availability_status", entry.policyState)
                }
                "getEntryData",
                "getSwitchData" -> {
                    // With a key, buildArguments is called again for that one entry instead of
                    // reading the cached list.
                    bundle = entry.buildArguments()
                }
                else -> {
                    bundle = null
                }
            }
        }
        return bundle
    }

    /**
     * super.attachInfo is what calls onCreate, so authority is assigned first; onCreate then
     * copies it into each entry.
     */
    override fun attachInfo(context: Context, info: ProviderInfo) {
        authority = info.authority
        Log.i("EntriesProvider", authority.toString())

        super.attachInfo(context, info)
    }

    override fun onCreate(): Boolean {
        val entries = listOf(
                BatterySettingsEntry(requireContext(), 0),
                BatterySettingsEntry(requireContext(), 1),
                BatterySettingsEntry(requireContext(), 2)
        )
        if (entries.isEmpty()) {
            return true
        }
        // A missing or duplicate key hint throws and so fails provider creation. The map keeps
        // insertion order, which matches the order of entryData.
        for (entry in entries) {
            val key = entry.keyHint
            if (TextUtils.isEmpty(key)) {
                throw NullPointerException("Entry key cannot be null: ${entry::class.java.simpleName}")
            }
            if (entriesByKey.containsKey(key)) {
                throw IllegalArgumentException("Entry key $key is duplicated by: ${entry::class.java.simpleName}")
            }

            entry.authority = authority
            // The key is non-empty here because of the check above.
            entriesByKey[key!!] = entry
            entryData.add(entry.buildArguments())
        }
        return true
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        throw UnsupportedOperationException()
    }

    override fun getType(uri: Uri): String? {
        throw UnsupportedOperationException()
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        throw UnsupportedOperationException()
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        throw UnsupportedOperationException()
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        throw UnsupportedOperationException()
    }

    /**
     * Both collections are filled only in onCreate and read by call.
     */
    private val entriesByKey: MutableMap<String, BatterySettingsEntry> = LinkedHashMap()
    private val entryData: ArrayList<Bundle> = ArrayList()
    var authority: String? = null
}
