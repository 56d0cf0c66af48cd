// Stand-in for the AI service app's context engine (action com.motorola.aiservice.CONTEXT_ENGINE,
// requests 100-131, replies 104-132 as the client library reads them). It keeps the subscriptions,
// the learning state, the places and the activity log it is given, checks permissions against the
// service package's granted permissions and reads device settings; it learns nothing by itself.
package com.motorola.aiservices.standin

import android.Manifest
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.os.Messenger
import android.provider.Settings
import androidx.core.os.bundleOf
import com.motorola.aiservices.contextengine.common.ActivityObject
import com.motorola.aiservices.contextengine.common.PlacesObject

object ContextEngineAnswers {
    const val MODEL = "context_engine"
    const val SERVICE_PACKAGE = "com.motorola.aiservices"
    private const val MSG_UNKNOWN = 108

    /** Detail codes of a reply's status (0 success, 1 failed). */
    const val STATUS_NONE = 2
    const val STATUS_UNSUPPORTED_RULE = 301
    const val STATUS_UNKNOWN_CONTEXT = 302
    const val STATUS_PERMISSION_DISABLED = 303

    /** The contexts this engine watches (rule operands), with the permission each needs. */
    private val CONTEXTS = mapOf(
        "at_home" to Manifest.permission.ACCESS_FINE_LOCATION, "at_work" to Manifest.permission.ACCESS_FINE_LOCATION,
        "walking" to Manifest.permission.ACTIVITY_RECOGNITION, "running" to Manifest.permission.ACTIVITY_RECOGNITION,
        "still" to Manifest.permission.ACTIVITY_RECOGNITION, "in_vehicle" to Manifest.permission.ACTIVITY_RECOGNITION,
        "screen_lock" to null, "charging_status" to null, "battery_change" to null, "alarm_alert" to null,
        "plugged_in_wired_headset" to null, "connected_to_wifi" to null, "airplane_mode" to null,
        "dnd_setting" to null, "wifi_setting" to null, "bluetooth_setting" to null, "time_changed" to null
    )
    private val PREDICATES = arrayListOf("app_usage", "battery_charge", "sleep_pattern", "places")

    /** Learning needs these permissions of the service package. */
    private val LEARNING_PERMISSIONS = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)

    /** Device setting name (DeviceSetting) to its Settings table and key. */
    private val SETTINGS = mapOf(
        "DND_SETTING" to ("global" to "zen_mode"), "AIRPLANE_MODE" to ("global" to Settings.Global.AIRPLANE_MODE_ON),
        "WIFI_SETTING" to ("global" to Settings.Global.WIFI_ON), "BLUETOOTH_SETTING" to ("global" to Settings.Global.BLUETOOTH_ON),
        "MOBILE_DATA_SETTING" to ("global" to "mobile_data"), "BATTERY_SAVER_MODE" to ("global" to "low_power"),
        "RINGER_VOLUME_SETTING" to ("system" to "volume_ring"),
        "NOTIFICATION_HISTORY_SETTING" to ("secure" to "notification_history_enabled")
    )

    private lateinit var context: Context
    private val subscriptions = linkedMapOf<String, Pair<String, String>>() // id -> (rule, client)
    private val learning = mutableMapOf<String, Boolean>()
    private var nextId = 1

    /** Places the engine knows (user-added and learnt) and the activities it has recorded. */
    val places = mutableListOf<PlacesObject>()
    val activities = mutableListOf<ActivityObject>()

    /** A new service starts with no state. */
    fun attach(service: Context) {
        context = service
        subscriptions.clear(); learning.clear(); places.clear(); activities.clear(); nextId = 1
    }

    fun answer(what: Int, data: Bundle, replyTo: Messenger) {
        if (ModelStore.status[MODEL] != ModelStore.AVAILABLE) {
            return reply(replyTo, MSG_UNKNOWN, Bundle().apply { putSerializable("error", IllegalStateException("model $MODEL is not installed")) })
        }
        val type = data.getString("mya_learning_type").orEmpty()
        val (code, result) = when (what) {
            100 -> 104 to subscribe(data.getString("context_rule").orEmpty(), data.getString("client_id").orEmpty())
            101 -> 105 to unsubscribe(data.getString("context_id").orEmpty(), data.getString("client_id").orEmpty())
            102 -> 106 to bundleOf("supported_contexts" to ArrayList(CONTEXTS.keys))
            103 -> 107 to bundleOf("supported_predicates" to PREDICATES)
            109 -> 110 to Bundle().apply {
                putIntegerArrayList("permissions_granted", ArrayList(data.getStringArrayList("permissions_query").orEmpty().map(::check)))
            }
            111 -> 112 to grantUris(data.getParcelableArrayList<Uri>("grant_uris").orEmpty())
            113 -> 114 to deviceSettings(data.getStringArrayList("device_settings").orEmpty())
            115 -> 116 to Bundle().apply { putParcelableArrayList("learnt_locations_result", ArrayList(places.filter { it.addedByUser != 1 })) }
            117 -> 118 to Bundle().apply {
                putParcelableArrayList("places_info_result", nearbyPlaces(data.getDouble("radius"), data.getInt("list_size")))
            }
            119 -> 120 to enableLearning(type)
            121 -> 122 to if (learning.put(type, false) == true) ok(type) else failed(STATUS_NONE, type)
            123 -> 124 to Bundle().apply { subscriptions.forEach { (id, sub) -> putString(id, sub.first) } }
            125 -> 126 to Bundle().apply {
                val start = data.getLong("activity_start_time")
                val end = data.getLong("activity_end_time")
                putParcelableArrayList("activity_info_result", ArrayList(activities.filter { it.endTime >= start && it.startTime <= end }))
            }
            127 -> 128 to clearLearning(data.getBoolean("clear_learning_type"))
            129 -> 130 to bundleOf("is_learning_enabled_result" to (learning[type] == true))
            131 -> 132 to persona(data.getString("persona_key").orEmpty())
            else -> return
        }
        reply(replyTo, code, result)
    }

    /** Rule operands are the names between the operators "(", ")", "!", "&&" and "||". */
    private fun subscribe(rule: String, client: String): Bundle {
        val operands = rule.split('(', ')', '!', '&', '|').filter { it.isNotBlank() }
        if (operands.isEmpty() || operands.any { it !in CONTEXTS }) return failed(STATUS_UNSUPPORTED_RULE, null)
        val missing = operands.mapNotNull { CONTEXTS[it] }.distinct().filter { check(it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isNotEmpty()) return failed(STATUS_PERMISSION_DISABLED, null, missing)
        val id = subscriptions.entries.firstOrNull { it.value == rule to client }?.key
            ?: "context_${nextId++}".also { subscriptions[it] = rule to client }
        return ok(id)
    }

    private fun unsubscribe(id: String, client: String): Bundle =
        if (subscriptions[id]?.second == client) { subscriptions.remove(id); ok(id) }
        else failed(STATUS_UNKNOWN_CONTEXT, id)

    private fun enableLearning(type: String): Bundle {
        val missing = LEARNING_PERMISSIONS.filter { check(it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isNotEmpty()) return failed(STATUS_PERMISSION_DISABLED, type, missing)
        learning[type] = true
        return ok(type)
    }

    /** Clears what was learnt (learnt places and the activity log); clearing all drops the user's places too. */
    private fun clearLearning(all: Boolean): Bundle {
        places.removeAll { all || it.addedByUser != 1 }
        activities.clear()
        return ok(null)
    }

    /** The known places within the radius (metres) of the device's last location, nearest first. */
    private fun nearbyPlaces(radius: Double, size: Int): ArrayList<PlacesObject> {
        val here = (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .getLastKnownLocation(LocationManager.GPS_PROVIDER) ?: return ArrayList()
        fun distance(p: PlacesObject) = FloatArray(1).also { Location.distanceBetween(here.latitude, here.longitude, p.latitude, p.longitude, it) }[0]
        return ArrayList(places.filter { distance(it) <= radius }.sortedBy(::distance).take(size))
    }

    /** The persona asked for: the recorded activity with the longest total duration. */
    private fun persona(key: String): Bundle {
        val top = activities.groupBy { it.activityContextId }.maxByOrNull { (_, list) -> list.sumOf { it.duration } }?.key
        return bundleOf("persona_key" to key, key to top)
    }

    /** The uris are accepted when every one is a content uri the service can be granted. */
    private fun grantUris(uris: List<Uri>): Bundle =
        if (uris.isNotEmpty() && uris.all { it.scheme == ContentResolver.SCHEME_CONTENT }) ok(null)
        else failed(STATUS_NONE, null)

    private fun deviceSettings(names: List<String>): Bundle = Bundle().apply {
        val resolver = context.contentResolver
        for (name in names) {
            val (table, key) = SETTINGS[name] ?: continue
            putInt(name, when (table) {
                "global" -> Settings.Global.getInt(resolver, key, 0)
                "system" -> Settings.System.getInt(resolver, key, 0)
                else -> Settings.Secure.getInt(resolver, key, 0)
            })
        }
    }

    private fun check(permission: String) = context.packageManager.checkPermission(permission, SERVICE_PACKAGE)

    private fun ok(contextId: String?) = status(0, STATUS_NONE, contextId)

    private fun failed(code: Int, contextId: String?, missing: List<String>? = null) = status(1, code, contextId, missing)

    private fun status(status: Int, code: Int, contextId: String?, missing: List<String>? = null) = Bundle().apply {
        putInt("status", status)
        putInt("status_code", code)
        contextId?.let { putString("contextId", it) }
        missing?.let { putStringArrayList("missing_permissions", ArrayList(it)) }
    }

    private fun reply(replyTo: Messenger, what: Int, data: Bundle) =
        replyTo.send(Message.obtain(null, what).apply { this.data = data })
}
