package com.motorola.actions.core

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import app.actions.support.AppContextHelper
import app.device.Logger2
import app.device.UserState
import app.tutorial2.ServiceTask
import com.motorola.actions.core.welvefen.WelveFen
import settings.backup.PreferenceBackupListener

/**
 * Starts the features after boot: it binds WelveFen, which starts every feature while it is bound
 * and stops them when unbound. The service tasks it runs register the preference backup listener,
 * the notification channels and the analytics recorder, and record whether the locked or the
 * unlocked services run.
 */
class BootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        LOG.debug("onReceive: ${intent.action}")
        initialize()
    }

    companion object {
        @JvmField
        val LOG = Logger2(BootReceiver::class.java, "")

        @JvmField
        val preferenceListener = PreferenceBackupListener()

        @JvmField
        var isLockedServicesStarted = false

        @JvmField
        var isUnlockedServicesStarted = false

        private var connection: ServiceConnection? = null

        /** Binds WelveFen once; binding again while bound does nothing. */
        @JvmStatic
        fun initialize() {
            if (connection != null) {
                return
            }
            val serviceConnection = object : ServiceConnection {
                override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                    LOG.debug("WelveFen connected")
                }

                override fun onServiceDisconnected(name: ComponentName?) {
                    LOG.debug("WelveFen disconnected")
                }
            }
            val context = AppContextHelper.getAppContext()
            if (context.bindService(Intent(context, WelveFen::class.java), serviceConnection, Context.BIND_AUTO_CREATE)) {
                connection = serviceConnection
            }
        }

        @JvmStatic
        fun onServiceStarted() {
            ServiceTask(1).run()
            ServiceTask(2).run()
            ServiceTask(3).run()
            ServiceTask(if (UserState.isUserInDirectBoot()) 4 else 5).run()
        }

        @JvmStatic
        fun onServiceStopped() {
            ServiceTask(6).run()
            ServiceTask(7).run()
            ServiceTask(8).run()
            ServiceTask(9).run()
        }

        @JvmStatic
        fun onPackageEnabled() {
            initialize()
        }

        /** Unbinds WelveFen, which stops the features. */
        @JvmStatic
        fun onPackageDisabled() {
            connection?.let {
                AppContextHelper.getAppContext().unbindService(it)
                connection = null
            }
        }
    }
}
