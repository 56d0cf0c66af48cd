/*
 * Waits for the device's lid to open and then opens a settings detail screen, giving up after five
 * seconds and opening it anyway. onStartCommand records the intent and target, registers this
 * service as an observer of the foldable state receiver, and posts the timeout. onResult or the
 * timeout then calls openSettingsAndStop, and onDestroy removes both the observer and any pending
 * timeouts. onCreate must have obtained the receiver before onStartCommand uses it.
 */
package com.motorola.actions.core.discovery

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import cli.ServiceLogs
import com.motorola.actions.core.ActionsApplication
import com.motorola.actions.ui.settings.SettingsActivity
import component.ApplicationProvider
import app.device.BooleanCallback
import app.device.FoldableStateReceiver
import app.provider4.ServiceHolderH as ProxyNotificationServiceComponent
import app.provider4.ServiceHolderH as ProxyNotificationServiceComponentImpl
import logging.LogFormatter
import app.welvefen.LifecycleBaseService

class ProxyNotificationService : LifecycleBaseService(), BooleanCallback {
    private var serviceComponent: ProxyNotificationServiceComponentImpl? = null

    /**
     * Holds the latest non-null start intent; its extras are copied into the settings intent.
     */
    private var lastIntent: Intent? = null

    private lateinit var mCliObserver: FoldableStateReceiver

    private val handler = Handler(Looper.getMainLooper())

    private val timeoutRunnable = Runnable {
        ServiceLogs.log.error(
            "ProxyNotificationService - Timeout when waiting CLI state to be changed, " +
                    "calling openSettingsAndStop"
        )
        openSettingsAndStop()
    }

    private var settingsTarget: Int = NOT_SET

    override fun setupComponent(provider: ApplicationProvider) {
        ServiceLogs.log.debug("ProxyNotificationService - setupServiceComponent - init setup")
        val componentHolder =
            (provider as ActionsApplication).serviceComponent(ProxyNotificationService::class.java)
        // Wraps the host of a matching holder in a new holder; any other holder leaves
        // serviceComponent null and the receiver unset.
        serviceComponent = (componentHolder as? ProxyNotificationServiceComponent)
            ?.let { ProxyNotificationServiceComponentImpl(it.host) }
    }

    override fun onBind(intent: Intent): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        ServiceLogs.log.debug("ProxyNotificationService - onCreate - creating ProxyNotificationService")
        serviceComponent?.apply {
            mCliObserver = host.foldableStateReceiverProvider.get() as FoldableStateReceiver
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val log = ServiceLogs.log
        log.debug("ProxyNotificationService - onStartCommand - starting ProxyNotificationService")
        intent?.also {
            lastIntent = it
        }
        // A missing intent or extra leaves NOT_SET, and the settings screen is then skipped.
        settingsTarget = intent?.getIntExtra("settings", NOT_SET) ?: NOT_SET
        with(mCliObserver) {
            addObserver(this@ProxyNotificationService)
        }
        log.debug(
            "ProxyNotificationService - onStartCommand - CLI is supported and it's closed, " +
                    "starting routine to check CLI state"
        )
        // Each start posts another timeout; removeCallbacks in onDestroy clears every pending post
        // of this runnable.
        handler.postDelayed(timeoutRunnable, 5000L)
        return Service.START_NOT_STICKY
    }

    override fun onResult(value: Boolean) {
        val log = ServiceLogs.log
        LogFormatter.flag("ProxyNotificationService - onChangeLidState - isLidClosed: ", value, log)
        // True, meaning a closed lid, is only logged, and the timeout keeps running.
        if (!value) {
            log.debug(
                "ProxyNotificationService - onChangeLidState - CLI is opened, opening the SettingsDetailActivity"
            )
            openSettingsAndStop()
        }
    }

    private fun openSettingsAndStop() {
        // Only targets above NOT_SET open an activity: settings=3 starts the detail screen for 3,
        // while -1 just stops the service.
        settingsTarget.takeIf { it > NOT_SET }
            ?.let { target ->
                SettingsActivity.createDetailIntent(target).apply {
                    lastIntent?.let {
                        putExtras(it)
                    }
                    // Starting an activity from a service context needs FLAG_ACTIVITY_NEW_TASK.
                    flags = flags or Intent.FLAG_ACTIVITY_NEW_TASK
                }
            }
            ?.let(::startActivity)

        stopSelf()
    }

    override fun onDestroy() {
        ServiceLogs.log.debug("ProxyNotificationService - onDestroy - destroying ProxyNotificationService")
        mCliObserver.removeObserver(this)
        handler.removeCallbacks(timeoutRunnable)
        super.onDestroy()
    }

    companion object {
        private const val NOT_SET = -1
    }
}
