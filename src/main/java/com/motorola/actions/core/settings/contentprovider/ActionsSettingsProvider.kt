/*
 * Answers read-only queries for settings cards. The URI path picks a card provider, that provider
 * builds the cursor, and the cursor is tied to the queried URI so observers hear of later changes.
 * Paths heroes, families and talriZa match only exactly, while actionscontainer and
 * displaycontainer also match one extra path segment. Inserts, deletes and updates throw, and the
 * static helpers pass a target name on to CardPriorityManager.
 */
package com.motorola.actions.core.settings.contentprovider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.net.Uri
import actions.display.settings.DisplayContainerProvider
import app.actions.support.AppContextHelper
import app.cards.columns.HeroProviderBase
import app.heroes.FamilyRowsProvider
import app.heroes.HeroesProvider
import app.talriza.TalriZaProvider
import app.taptap.CardPriorityManager

/**
 * The cards Android's Settings shows for this app: the hero cards, the three families, the cards of
 * the gesture features (actionscontainer), of the display features (displaycontainer) and the
 * attentive display state (talriZa), one cursor row per card. Read only. The static members are
 * the card changes the features report (see CardPriorityManager).
 */
class ActionsSettingsProvider : ContentProvider() {
    private val matcher = UriMatcher(UriMatcher.NO_MATCH).apply {
        addURI(AUTHORITY, "heroes", HEROES)
        addURI(AUTHORITY, "families", FAMILIES)
        addURI(AUTHORITY, "actionscontainer", ACTIONS)
        addURI(AUTHORITY, "actionscontainer/*", ACTIONS)
        addURI(AUTHORITY, "displaycontainer", DISPLAY)
        addURI(AUTHORITY, "displaycontainer/*", DISPLAY)
        addURI(AUTHORITY, "talriZa", ATTENTIVE)
    }

    override fun onCreate() = true

    override fun query(
        uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?
    ): Cursor? {
        // A fresh provider is built on every query, so no card state carries over between queries.
        val provider: HeroProviderBase = when (matcher.match(uri)) {
            HEROES -> HeroesProvider()
            FAMILIES -> FamilyRowsProvider()
            ACTIONS -> component().settingsCursorProvider.get()
            // The display provider needs its two item providers set before query runs, which is
            // why they are assigned in apply.
            DISPLAY -> DisplayContainerProvider().apply {
                containerProviderItemTalriZa = component().talriZaItemProvider.get()
                containerProviderItemDalnoNor = component().dalnoNorProviderItemProvider.get()
            }
            ATTENTIVE -> TalriZaProvider(component().talriZaManagerProvider.get())
            else -> return null
        }
        // A null cursor from the provider comes back unchanged; a real one is bound to the URI so
        // a change notification on it reaches open cursors.
        return provider.query(projection)?.also { it.setNotificationUri(context!!.contentResolver, uri) }
    }

    /**
     * The application component is looked up on each call instead of being cached.
     */
    private fun component() = AppContextHelper.getActionsApplication().appComponent

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = throw UnsupportedOperationException()

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int =
        throw UnsupportedOperationException()

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int =
        throw UnsupportedOperationException()

    companion object {
        const val AUTHORITY = "com.motorola.actions.settings.provider"
        private const val HEROES = 1
        private const val FAMILIES = 2
        private const val ACTIONS = 3
        private const val DISPLAY = 4
        private const val ATTENTIVE = 5

        // All four helpers forward the target unchanged to the same CardPriorityManager.update
        // call; they differ only in name.
        @JvmStatic
        fun setContainer(target: String) = CardPriorityManager.update(target)

        @JvmStatic
        fun resetPriority(target: String) = CardPriorityManager.update(target)

        @JvmStatic
        fun notifyChange(target: String) = CardPriorityManager.update(target)

        @JvmStatic
        fun updateCardPriority(target: String) = CardPriorityManager.update(target)
    }
}
