/*
 * Exercises the ContextEngine client against the AI service installed by AiServiceInstall:
 * binding, rule subscription, learning and permission checks, learnt places and activities, device
 * settings, and dropped or skipped replies. Every reply, connection states included, goes through
 * one proxy callback into the results list. Because of that, tests assert on order, and bound()
 * binds, consumes the UNKNOWN then CONNECTED pair and clears the list. Requests are sent, the main
 * looper is idled, and answers are read in the order they were sent; tearDown resets the shared
 * stores.
 */
package com.motorola.aiservices.sdk

import android.Manifest
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import java.lang.reflect.Proxy
import com.motorola.aiservices.contextengine.common.ActivityObject
import com.motorola.aiservices.contextengine.common.ContextRule
import com.motorola.aiservices.contextengine.common.Contexts
import com.motorola.aiservices.contextengine.common.DeviceSetting
import com.motorola.aiservices.contextengine.common.MyaLearning
import com.motorola.aiservices.contextengine.common.PlacesObject
import com.motorola.aiservices.contextengine.common.Status
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.contextengine.api.ContextEngine
import com.motorola.aiservices.sdk.contextengine.callback.ContextEngineCallback
import com.motorola.aiservices.standin.ContextEngineAnswers
import com.motorola.aiservices.standin.ModelStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ContextEngineTest {
    private val context get() = RuntimeEnvironment.getApplication()
    private val results = mutableListOf<Any>()
    /** Records each result the engine hands on, in order; unsubscribe results are marked. */
    private val callback = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ContextEngineCallback::class.java)) { proxy, method, args ->
        when (method.name) {
            "hashCode" -> System.identityHashCode(proxy)
            "equals" -> proxy === args[0]
            "toString" -> "callback"
            "onUnsubscribeContextResult" -> results.add("unsubscribed" to args[0])
            else -> results.add(args[0])
        }
    } as ContextEngineCallback
    /**
     * Built fresh in setUp for each test, after the service is installed.
     */
    private lateinit var engine: ContextEngine

    @Before
    fun setUp() {
        AiServiceInstall.install("1.1.150", ACTION)
        engine = ContextEngine(context)
    }

    @After
    fun tearDown() = AiServiceInstall.reset()

    private fun bound(): ContextEngine {
        engine.bindToService(callback)
        AiServiceInstall.idle()
        // A completed bind reports exactly these two states; any other list fails here, before the
        // test's own requests.
        assertEquals(listOf(AIConnectionState.UNKNOWN, AIConnectionState.CONNECTED), results)
        results.clear()
        return engine
    }

    private fun grantServicePermissions(vararg permissions: String) {
        // Edits the installed service package's own info, so the permission check reads the
        // service's grants, not the app's; each call replaces both arrays, so later calls must
        // list every permission to keep.
        val info: PackageInfo = shadowOf(context.packageManager).getInternalMutablePackageInfo(PKG)
        info.requestedPermissions = arrayOf(*permissions)
        info.requestedPermissionsFlags = IntArray(permissions.size) { PackageInfo.REQUESTED_PERMISSION_GRANTED }
    }

    @Test
    fun subscribesListsAndUnsubscribesRules() {
        bound().getSupportedContexts()
        AiServiceInstall.idle()
        assertTrue((results.single() as List<*>).containsAll(listOf("screen_lock", "charging_status", "at_home")))
        results.clear()

        engine.subscribeContext(ContextRule(Contexts.SCREEN_LOCK).and(Contexts.CHARGER_CONNECTION), CLIENT)
        engine.subscribeContext(ContextRule(Contexts.AT_HOME), CLIENT)
        engine.subscribeContext(ContextRule(Contexts.CALENDAR_MEETING), CLIENT)
        AiServiceInstall.idle()
        // Only the screen-lock-and-charger rule is accepted and named context_1; the at-home rule
        // comes back with a status naming ACCESS_FINE_LOCATION, which the service has not been
        // granted, and the calendar rule gets a third status with id unknown.
        assertEquals(listOf(
            Status(0, 2, "context_1", null),
            Status(1, 303, "unknown", arrayListOf(Manifest.permission.ACCESS_FINE_LOCATION)),
            Status(1, 301, "unknown", null)
        ), results)
        results.clear()

        engine.getContextStates(MyaLearning.PROFILE_INFO)
        engine.unsubscribeContext("context_1", CLIENT)
        // The same id is unsubscribed twice, and the second reply differs from the first, so a
        // repeated unsubscribe is reported, not ignored.
        engine.unsubscribeContext("context_1", CLIENT)
        AiServiceInstall.idle()
        assertEquals("(screen_lock&&charging_status)", (results[0] as Bundle).getString("context_1"))
        assertEquals("unsubscribed" to Status(0, 2, "context_1", null), results[1])
        assertEquals("unsubscribed" to Status(1, 302, "context_1", null), results[2])
    }

    @Test
    fun learningFollowsTheServicePermissionsAndIsClearedAndDisabled() {
        val needed = arrayListOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
        bound().checkPermissions(needed)
        engine.enableLearning(MyaLearning.PROFILE_INFO)
        AiServiceInstall.idle()
        // -1 is PackageManager.PERMISSION_DENIED for both permissions, and enabling learning
        // without them returns the full needed list.
        assertEquals(listOf(arrayListOf(-1, -1), Status(1, 303, "PROFILE_INFO", needed)), results)
        results.clear()

        // Granting only fine location makes the next check answer GRANTED then DENIED, in the
        // order of the needed list.
        grantServicePermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        engine.checkPermissions(needed)
        AiServiceInstall.idle()
        grantServicePermissions(*needed.toTypedArray())
        engine.enableLearning(MyaLearning.PROFILE_INFO)
        engine.isLearningEnabled(MyaLearning.PROFILE_INFO)
        AiServiceInstall.idle()
        assertEquals(listOf(arrayListOf(PackageManager.PERMISSION_GRANTED, -1), Status(0, 2, "PROFILE_INFO", null), true), results)
        results.clear()

        ContextEngineAnswers.places += listOf(HOME, CAFE)
        // After this clear, getLearntLocations answers an empty list, yet the final check expects
        // HOME still in ContextEngineAnswers.places.
        engine.clearLearningData(MyaLearning.PROFILE_INFO, false)
        engine.getLearntLocations()
        AiServiceInstall.idle()
        // Disabling is sent after the first idle, so its status follows the clear and locations
        // replies in the results.
        engine.disableLearning(MyaLearning.PROFILE_INFO)
        engine.isLearningEnabled(MyaLearning.PROFILE_INFO)
        AiServiceInstall.idle()
        assertEquals(listOf(Status(0, 2, null, null), arrayListOf<PlacesObject>(), Status(0, 2, null, null), false), results)
        assertEquals(listOf(HOME), ContextEngineAnswers.places)
    }

    @Test
    fun answersPlacesActivitiesAndPersonaFromWhatWasLearnt() {
        ContextEngineAnswers.places += listOf(HOME, CAFE, FAR)
        ContextEngineAnswers.activities += listOf(WALK, STILL, ActivityObject("running", 9_000, 9_100, 100))
        shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply { latitude = HOME.latitude; longitude = HOME.longitude })

        bound().getLearntLocations()
        // With the device at HOME, the expected answer keeps HOME and CAFE (about 330 m away) and
        // drops FAR (about 5.5 km).
        engine.getPlacesInfo(1_000.0, 5, false)
        // The window 0 to 5000 covers WALK (1000 to 1600) and STILL (2000 to 4000) but not the
        // running entry starting at 9000.
        engine.getActivitiesInfo(0, 5_000)
        AiServiceInstall.idle()
        // The persona request is sent only after the first three replies are idled through, so it
        // lands at index 3.
        engine.getCurrentPersona("activity")
        AiServiceInstall.idle()
        // getLearntLocations is expected to leave HOME out although the store holds all three
        // places.
        assertEquals(listOf(CAFE, FAR), results[0])
        assertEquals(listOf(HOME, CAFE), results[1])
        assertEquals(listOf(WALK, STILL), results[2])
        assertEquals("still", (results[3] as Bundle).getString("activity"))
    }

    @Test
    fun readsTheDeviceSettingsAndGrantsContentUris() {
        Settings.Global.putInt(context.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 1)
        Settings.Global.putInt(context.contentResolver, Settings.Global.WIFI_ON, 0)
        bound().getDeviceSettings(arrayListOf(DeviceSetting.AIRPLANE_MODE, DeviceSetting.WIFI_SETTING))
        engine.grantUriPermission(arrayListOf(Uri.parse("content://com.motorola.actions.provider/places")))
        AiServiceInstall.idle()
        val settings = results[0] as Bundle
        assertEquals(1, settings.getInt("AIRPLANE_MODE"))
        // A -1 default keeps a missing WIFI_SETTING key from passing as 0.
        assertEquals(0, settings.getInt("WIFI_SETTING", -1))
        assertEquals(Status(0, 2, null, null), results[1])
    }

    @Test
    fun dropsRequestsBeforeBindAndSkipsErrorAndOverloadReplies() {
        // Sent before the connection is up: the binder is still null and the request is dropped.
        engine.bindToService(callback)
        engine.getSupportedPredicates()
        AiServiceInstall.idle()
        assertEquals(listOf(AIConnectionState.UNKNOWN, AIConnectionState.CONNECTED), results)
        results.clear()

        // An empty persona key is answered at once, without the service.
        engine.getCurrentPersona("")
        assertTrue((results.single() as Bundle).isEmpty)
        results.clear()

        // The error reply (108) is only logged by the handlers; no result reaches the callback.
        ModelStore.status["context_engine"] = ModelStore.UNINSTALLED
        engine.isLearningEnabled(MyaLearning.PROFILE_INFO)
        AiServiceInstall.idle()
        assertTrue(results.isEmpty())

        // A burst finds the service busy: the overloaded reply is not one the handlers know.
        ModelStore.status["context_engine"] = ModelStore.AVAILABLE
        repeat(4) { engine.getSupportedPredicates() }
        AiServiceInstall.idle()
        // Four requests give three lists, so exactly one request in the burst is expected to find
        // the service busy.
        assertEquals(3, results.size)
        assertTrue(results.all { it is List<*> && "sleep_pattern" in it })
    }

    private companion object {
        const val ACTION = "com.motorola.aiservice.CONTEXT_ENGINE"
        const val PKG = "com.motorola.aiservices"
        const val CLIENT = "actions"
        val HOME = PlacesObject(41.88, -87.63, 1, "home", "1 Main St", 1, 1)
        // About 330 m and 5.5 km north of home.
        val CAFE = PlacesObject(41.883, -87.63, 2, "cafe", null, 3, 0)
        val FAR = PlacesObject(41.93, -87.63, 3, "gym", null, 3, 0)
        val WALK = ActivityObject("walking", 1_000, 1_600, 600)
        val STILL = ActivityObject("still", 2_000, 4_000, 2_000)
    }
}
