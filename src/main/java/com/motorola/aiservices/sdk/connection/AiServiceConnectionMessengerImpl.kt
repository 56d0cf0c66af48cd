/*
 * Binds to a remote service through an Android bound-service intent and publishes the connection's
 * lifecycle as AIConnectionState values on a BehaviorSubject, so a new subscriber immediately gets
 * the latest state. bindToService sends a bind request only when the state is not CONNECTED. The
 * system then calls onServiceConnected or onServiceDisconnected, which set or clear the Messenger
 * exposed as binder and push the matching state. Each state push skips a repeat of the current
 * value, and a DeadObjectException during a push falls back to ERROR through onBindError.
 * unbindFromService acts only after a successful bind, because it checks isBound.
 */
package com.motorola.aiservices.sdk.connection

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.DeadObjectException
import android.os.IBinder
import android.os.Messenger
import android.util.Log
import com.motorola.aiservices.sdk.core.log.Logger
import io.reactivex.rxjava3.subjects.BehaviorSubject

internal class AiServiceConnectionMessengerImpl(private val context: Context) :
    AIServiceConnection<Messenger> {

    override var state: BehaviorSubject<AIConnectionState> =
        // Seeded with UNKNOWN as the current value
        BehaviorSubject.createDefault(AIConnectionState.UNKNOWN)
    /**
     * Null until onServiceConnected wraps the service IBinder, and reset to null on disconnect, so
     * callers must send through it with a null-safe call.
     */
    override var binder: Messenger? = null
    /**
     * Set only when context.bindService returns true, and cleared before unbinding, so a second
     * unbindFromService call does nothing.
     */
    private var isBound = false

    override fun bindToService(action: String, instantLoad: Boolean, timeout: Int?): Boolean {
        if (Logger.DEBUG) {
            Log.d(Logger.tag, "SDK - bindToService - $action")
        }
        // When the state is already CONNECTED, the method returns true without binding again; any
        // other state, including ERROR, starts a new bind attempt.
        return if (state.value != AIConnectionState.CONNECTED) {
            val intent = Intent(action).apply {
                setPackage(if (ProductChecker.isFcntApp()) AI_SERVICE_PACKAGE_FCNT else AI_SERVICE_PACKAGE)
                putExtra(INSTANT_LOAD_KEY, instantLoad)
                // When timeout is null, the extra is left out of the intent entirely.
                timeout?.also { putExtra(TIMEOUT_KEY, it) }
                putExtra(SDK_VERSION_KEY, "1.1.93-ead15d72")
            }

            bindService(intent).also {
                // A false return from bindService leaves isBound false and moves the state to
                // ERROR.
                if (it) isBound = true else onBindError()
            }
        } else {
            true
        }
    }

    private fun bindService(intent: Intent): Boolean =
        context.bindService(
            intent, this@AiServiceConnectionMessengerImpl, Context.BIND_AUTO_CREATE or 0x200
        )

    override fun onBindError() {
        if (Logger.DEBUG) {
            Log.d(Logger.tag, "SDK - onBindError")
        }
        if (state.value != AIConnectionState.ERROR) {
            try {
                state.onNext(AIConnectionState.ERROR)
            } catch (e: DeadObjectException) {
                Log.e(Logger.tag, "Error on bind error: $e")
            }
        }
    }

    override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
        if (Logger.DEBUG) {
            Log.d(Logger.tag, "SDK - onServiceConnected")
        }
        binder = Messenger(service)
        if (state.value != AIConnectionState.CONNECTED) {
            try {
                state.onNext(AIConnectionState.CONNECTED)
            } catch (e: DeadObjectException) {
                Log.e(Logger.tag, "Error on service connected: $e")
                onBindError()
            }
        }
    }

    override fun onServiceDisconnected(className: ComponentName?) {
        if (Logger.DEBUG) {
            Log.d(Logger.tag, "SDK - onServiceDisconnected")
        }
        if (state.value != AIConnectionState.DISCONNECTED) {
            try {
                state.onNext(AIConnectionState.DISCONNECTED)
            } catch (e: DeadObjectException) {
                Log.e(Logger.tag, "Error on service disconnected: $e")
                onBindError()
            }
        }
        // The binder is cleared even when the state was already DISCONNECTED and no new value was
        // pushed.
        binder = null
    }

    override fun unbindFromService() {
        if (Logger.DEBUG) {
            Log.d(Logger.tag, "SDK - unbindFromService - ${state.value}")
        }
        // unbindService is called only while a bind is held, and state then returns to UNKNOWN
        // rather than DISCONNECTED.
        if (isBound) {
            isBound = false
            context.unbindService(this)
            try {
                state.onNext(AIConnectionState.UNKNOWN)
            } catch (e: DeadObjectException) {
                Log.e(Logger.tag, "Error on unbind from service: $e")
                onBindError()
            }
        }
    }

    companion object {
        private const val AI_SERVICE_PACKAGE_FCNT = "com.fcnt.aiservices"
        private const val AI_SERVICE_PACKAGE = "com.motorola.aiservices"
        private const val INSTANT_LOAD_KEY = "should_load"
        private const val TIMEOUT_KEY = "timeout"
        private const val SDK_VERSION_KEY = "sdk_version"
    }
}
