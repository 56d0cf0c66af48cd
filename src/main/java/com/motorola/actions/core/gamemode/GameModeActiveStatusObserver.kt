/*
 * Mirrors an external content provider's game-mode status into bit FEATURE_GAME_MODE of the
 * game_mode_moto_action secure setting. registerActiveStatusObserver registers a ContentObserver
 * on the status URI from a background coroutine and reads the value once. Each later change reruns
 * the same read-and-write on Dispatchers.Default. The request and registration flags are shared
 * between these threads and guarded by synchronized on this instance.
 */
package com.motorola.actions.core.gamemode

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import com.motorola.android.provider.MotorolaSettings
import common.MotorolaSettingsManager
import app.device.Logger2 as Logger
import app.valvitia.SharedHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.actions.support.UserProfileUtils
import app.actions.support.AppContextHelper

class GameModeActiveStatusObserver(private val context: Context) {

    /**
     * Created on first use; its coroutines run on Dispatchers.Default, off the caller's thread.
     */
    private val coroutineScope: CoroutineScope by lazy {
        CoroutineScope(Dispatchers.Default)
    }

    private val logger = Logger(GameModeActiveStatusObserver::class.java, "")

    private var isContentRegistered = false

    private var isRegisterRequested = false

    /**
     * Created without a Handler; change notifications that carry a null URI are ignored.
     */
    private val updaterActiveStatus: ContentObserver = object : ContentObserver(null) {
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            if (uri != null) {
                updateActiveStatusValue()
            }
        }
    }

    private fun updateActiveStatusValue() {
        coroutineScope.launch {
            context.contentResolver.query(
                GAME_MODE_ACTIVE_STATUS_URI,
                null,
                null,
                null
            )?.apply {
                if (moveToFirst()) {
                    val index = getColumnIndex(KEY_GAME_MODE_ACTIVE_STATUS)
                    val statusValue = if (isNull(index)) null else getString(index)
                    SharedHelpers.reportStringMessage("ContentObserver value: ", statusValue.toString(), logger)
                    // Only a non-blank value changes the setting, and toBoolean treats just
                    // "true", ignoring case, as active. With a setting of 0x05, active gives
                    // 0x8005 and inactive gives 0x0005, with the other bits untouched.
                    if (!statusValue.isNullOrBlank()) {
                        val isActive = statusValue.toBoolean()
                        var newValue = MotorolaSettingsManager.getGameModeSetting()
                        if (isActive) {
                            newValue = newValue.or(GameModeHelper.FEATURE_GAME_MODE)
                        } else {
                            newValue = newValue.and(GameModeHelper.FEATURE_GAME_MODE.inv())
                        }
                        MotorolaSettingsManager.LOG.debug(
                            "Value to set on Game Mode Setting: 0x".plus(Integer.toHexString(newValue))
                        )
                        MotorolaSettings.Secure.putInt(
                            context.contentResolver,
                            "game_mode_moto_action",
                            newValue
                        )
                    }
                }
                // The cursor is closed after the first row is handled, and also when the query
                // returned no rows.
                close()
            }
        }
    }

    fun registerActiveStatusObserver() {
        // The request flag is set at once, so an unregister call that arrives before the coroutine
        // runs makes it skip registration.
        synchronized(this) { isRegisterRequested = true }
        coroutineScope.launch {
            synchronized(this@GameModeActiveStatusObserver) {
            if (isRegisterRequested && GameModeHelper.isGameModeFeatureAvailable(context) && !isContentRegistered &&
                UserProfileUtils.isSystemUser()
            ) {
                try {
                    context.contentResolver.registerContentObserver(
                        GAME_MODE_ACTIVE_STATUS_URI,
                        false,
                        updaterActiveStatus
                    )
                    // The first read syncs the setting with the current status, since the observer
                    // only reports later changes.
                    updateActiveStatusValue()
                    isContentRegistered = true
                    logger.debug("ContentObserver registered")
                } catch (e: SecurityException) {
                    // isContentRegistered stays false, so a later register call tries again.
                    logger.error("Error on register content provider value: ${e.message}")
                }
            }
            }
        }
    }

    /**
     * Runs on the caller's thread and clears the request flag, so a pending registration coroutine
     * will not register.
     */
    fun unregisterActiveStatusObserver() {
        synchronized(this) {
        isRegisterRequested = false
        if (isContentRegistered) {
            context.contentResolver.unregisterContentObserver(updaterActiveStatus)
            isContentRegistered = false
            logger.debug("ContentObserver unregistered")
        }
        }
    }

    companion object {
        private const val AUTHORITY = "com.motorola.gamemode.provider"
        private const val KEY_GAME_MODE_ACTIVE_STATUS = "MOTO_GAME_MODE_ACTIVE_STATUS"
        private val GAME_MODE_BASE_URI = Uri.parse("content://$AUTHORITY")
        private val GAME_MODE_ACTIVE_STATUS_URI: Uri
            get() = GAME_MODE_BASE_URI.buildUpon().appendPath(
                KEY_GAME_MODE_ACTIVE_STATUS
            ).build()

        /** The application graph's observer, under the name ServiceFactory kind 1 reads it by. */
        @JvmStatic
        fun getInstance(): GameModeActiveStatusObserver =
            AppContextHelper.getActionsApplication().appComponent.gameModeObserver.get()
    }
}
