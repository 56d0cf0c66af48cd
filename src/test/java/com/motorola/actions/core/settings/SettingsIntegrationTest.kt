/*
 * Checks the three content providers that Android's Settings queries: index rows from the search
 * provider, call methods and a detail shortcut from the entry provider, and the card, hero and
 * family tables from the card provider. Each test sets up its provider with Robolectric and reads
 * it through the application's content resolver, so the URIs, method names and column names
 * checked here are what Settings relies on. Rows are read with the column helper, which fails on a
 * missing column.
 */
package com.motorola.actions.core.settings

import android.database.Cursor
import android.hardware.SensorManager
import android.net.Uri
import android.os.Bundle
import app.actions.support.AppContextHelper
import app.actions.support.FeatureType
import app.provider4.AppComponent
import com.motorola.actions.R
import com.motorola.actions.core.settings.contentprovider.ActionsSettingsProvider
import com.motorola.actions.core.settings.contentprovider.SettingsSearchProvider
import com.motorola.actions.core.settings.entryproviders.SettingsEntryProvider
import com.motorola.actions.ui.androidsettings.gestures.AndroidSettingsActivityTapTap
import com.motorola.actions.ui.androidsettings.sound.AndroidSettingsActivityFTM
import com.motorola.actions.ui.settingsv4.SettingsDetailV4Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSensor

/** Android's Settings reads this app through its search, entry and card providers. */
@RunWith(RobolectricTestRunner::class)
class SettingsIntegrationTest {
    private val app get() = AppContextHelper.getApplication()

    /**
     * getColumnIndexOrThrow turns an absent column into an exception instead of index -1.
     */
    private fun column(cursor: Cursor, name: String) = cursor.getString(cursor.getColumnIndexOrThrow(name))

    /** The device has the tap tap sensor, so that feature is available. */
    @Before
    fun tapTapSensor() {
        // Added before every test; the tap tap row checked in the search test depends on it.
        shadowOf(app.getSystemService(SensorManager::class.java)).addSensor(ShadowSensor.newInstance(65581))
    }

    @Test
    fun searchProviderAnswersTheIndexRowsOfTheAvailableFeatures() {
        Robolectric.setupContentProvider(SettingsSearchProvider::class.java)
        val uri = Uri.parse("content://com.motorola.actions.settings.search.provider/settings/indexables_xml_res")
        val cursor = app.contentResolver.query(uri, null, null, null, null)!!
        // Rows become target-class to XML-resource pairs until moveToNext returns false; toMap
        // keeps the last value if a class repeats.
        val rows = generateSequence { if (cursor.moveToNext()) column(cursor, "intentTargetClass") to column(cursor, "xmlResId") else null }.toMap()
        assertEquals(R.xml.search_tap_tap.toString(), rows[AndroidSettingsActivityTapTap::class.java.name])
        // getXml throws unless the id names a real XML resource, so opening and closing it proves
        // the indexed id resolves.
        app.resources.getXml(R.xml.search_tap_tap).close()
        // Flip to mute has no sensor here, so its screen is not indexed.
        assertNull(rows[AndroidSettingsActivityFTM::class.java.name])
        // Building the map left the cursor past the last row, so it is moved back before reading
        // columns from the first row.
        cursor.moveToFirst()
        assertEquals("com.android.settings.action.ACTION_SETTINGS", column(cursor, "intentAction"))
        assertEquals(app.packageName, column(cursor, "intentTargetPackage"))
        // Any other path gives no cursor.
        assertNull(app.contentResolver.query(Uri.parse("content://com.motorola.actions.settings.search.provider/x"), null, null, null, null))
    }

    @Test
    fun entryProviderAnswersItsEntriesAndAnEntryOpensItsDetailScreen() {
        Robolectric.setupContentProvider(SettingsEntryProvider::class.java)
        val uri = Uri.parse("content://com.motorola.actions.settings.entries")
        // getEntryData answers a Bundle whose "entry_data" list holds one Bundle per entry,
        // compared here in order by key hint.
        val entries = app.contentResolver.call(uri, "getEntryData", null, null)!!
            .getParcelableArrayList("entry_data", Bundle::class.java)!!
        assertEquals(listOf("overcharge_settings_item", "battery_protection_settings_item", "split_screen_settings_item"),
            entries.map { it.getString("com.android.settings.keyhint") })
        // The split screen entry's title URI points back at this provider, which is where
        // getDynamicTitle is then called.
        assertEquals("content://com.motorola.actions.settings.entries", entries[2].getString("com.android.settings.title_uri"))
        val hint = Bundle().apply { putString("com.android.settings.keyhint", "split_screen_settings_item") }
        assertTrue(app.contentResolver.call(uri, "getDynamicTitle", null, hint)!!.getString("com.android.settings.title")!!.isNotEmpty())
        hint.putString("com.android.settings.keyhint", "unknown")
        // An unknown key hint gets a null Bundle, not an empty title.
        assertNull(app.contentResolver.call(uri, "getDynamicTitle", null, hint))

        // The shortcut finishes in onCreate, so Android goes no further in its start.
        val shortcut = Robolectric.buildActivity(AndroidSettingsActivityTapTap::class.java).create().get()
        val started = shadowOf(shortcut).nextStartedActivity
        assertEquals(SettingsDetailV4Activity::class.java.name, started.component!!.className)
        // The -1 default makes a missing extra fail; the key and the ordinal are the same ones the
        // detail helper in SettingsScreensTest uses to open that screen.
        assertEquals(FeatureType.TAP_TAP.ordinal, started.getIntExtra("settings", -1))
        assertTrue(shortcut.isFinishing)
    }

    @Test
    fun cardProviderAnswersOneRowPerCardAndBumpsAChangedCard() {
        Robolectric.setupContentProvider(ActionsSettingsProvider::class.java)
        val uri = Uri.parse("content://com.motorola.actions.settings.provider/actionscontainer")
        fun cards() = app.contentResolver.query(uri, null, null, null, null)!!.use { c ->
            generateSequence { if (c.moveToNext()) column(c, "_ID") to c.getInt(c.getColumnIndexOrThrow("FEATURE_CARD_PRIORITY")) else null }.toList()
        }
        val before = cards()
        assertEquals(listOf("flash_on_chop", "quick_capture", "lift_to_silence", "flip_to_mute", "quick_screenshot",
            "lift_to_unlock", "attentive_display", "split_screen", "media_control", "edge_lights", "tap_tap",
            "approach_to_silence"), before.map { it.first })
        // Starting quick screenshot bumps its card in front of every other.
        (AppContextHelper.getComponentHolder().getComponent() as AppComponent).lorleLinFeatureManagerProvider.get().initialize()
        // In front means the smallest FEATURE_CARD_PRIORITY: every other card's value must be
        // strictly greater.
        val after = cards().toMap()
        assertTrue(after.filterKeys { it != "quick_screenshot" }.values.all { it > after["quick_screenshot"]!! })

        fun ids(path: String, id: String) = app.contentResolver.query(Uri.parse("content://com.motorola.actions.settings.provider/$path"),
            null, null, null, null)!!.use { c -> generateSequence { if (c.moveToNext()) column(c, id) else null }.toList() }
        // One hero per feature card, and the three families.
        assertEquals(before.map { it.first }.sorted(), ids("heroes", "HERO_ID").sorted())
        assertEquals(listOf("gestures", "display", "entertainment"), ids("families", "_ID"))
        // The approach to silence card shows its own summary and icon.
        val approach = app.contentResolver.query(uri, arrayOf("DESCRIPTION", "ICON"), null, null, null)!!.use { it.moveToLast(); it.getInt(0) to it.getInt(1) }
        assertEquals(R.string.tutorial_approach_to_silence_detail to R.drawable.ic_settings_approach_to_silence, approach)
    }

    @Test
    fun cardProviderAnswersAProjectionWithAColumnItDoesNotKnow() {
        Robolectric.setupContentProvider(ActionsSettingsProvider::class.java)
        // NEWER_COLUMN is requested beside a real id column although the provider has no such
        // column; all rows must still come back.
        fun ids(path: String, id: String) = app.contentResolver.query(Uri.parse("content://com.motorola.actions.settings.provider/$path"),
            arrayOf(id, "NEWER_COLUMN"), null, null, null)!!.use { c -> generateSequence { if (c.moveToNext()) column(c, id) else null }.toList() }
        // Twelve is the number of cards listed in the card test.
        assertEquals(12, ids("heroes", "HERO_ID").size)
        assertEquals(12, ids("actionscontainer", "_ID").size)
        assertEquals(listOf("gestures", "display", "entertainment"), ids("families", "_ID"))
    }
}
