/*
 * Manages an AIDL binding to the AI service and publishes its lifecycle on a BehaviorSubject that
 * starts at UNKNOWN. bindToService returns at once when the state is already CONNECTED. Otherwise
 * it picks the service answering the action intent from a single package and binds with extras for
 * instant load, an optional timeout and the SDK version. The ServiceConnection callbacks then set
 * the binder and push CONNECTED or DISCONNECTED. Failing to find the service pushes ERROR.
 */
package com.motorola.aiservices.sdk.connection

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.util.Log
import com.motorola.aiservices.IMotAIService
import com.motorola.aiservices.sdk.core.log.Logger
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Manages connection to the AI service implemented as AIDL
 */
internal class AIServiceConnectionAidlImpl(private val context: Context) : AIServiceConnection<IMotAIService> {
    /**
     * The proxy exposed through binder; null before connecting, after a disconnect and after a
     * bind error.
     */
    private var connection: IMotAIService? = null
    /**
     * Set only when context.bindService returns true, and cleared by unbindFromService.
     */
    private var isBound = false
    private var aiConnectionState: BehaviorSubject<AIConnectionState> = BehaviorSubject.createDefault(AIConnectionState.UNKNOWN)

    /**
     * Computed on each read, so the package filter follows ProductChecker.isFcntApp() at lookup
     * time.
     */
    private val packageName: String
        get() = if (ProductChecker.isFcntApp()) AI_SERVICE_PACKAGE_FCNT else AI_SERVICE_PACKAGE

    override fun bindToService(action: String, instantLoad: Boolean, timeout: Int?): Boolean {
        if (Logger.DEBUG) {
            Log.d(Logger.tag, "SDK - bindToService - $action")
        }
        // UNKNOWN, DISCONNECTED and ERROR all lead to a fresh connect.
        return if (aiConnectionState.value == AIConnectionState.CONNECTED) {
            true
        } else {
            connect(action, instantLoad, timeout)
        }
    }

    private fun connect(action: String, instantLoad: Boolean, timeout: Int?): Boolean {
        val intent = Intent(action)
        val componentName = findAiServiceComponentName(intent)
        // Stays false when no component is found, so the caller sees a failed bind as well as the
        // ERROR state.
        var bound = false

        if (componentName == null) {
            Log.e(Logger.tag, "Didn't find AI service for action = $action")
            onBindError()
        } else {
            if (Logger.DEBUG) {
                Log.d(Logger.tag, "Found AI Service for action=$action")
            }
            val aiIntent = Intent(intent).apply {
                setComponent(componentName)
                putExtra(INSTANT_LOAD_KEY, instantLoad)
                // The timeout extra is added only when a value is given, so the service gets no
                // key rather than a null.
                timeout?.let { putExtra(TIMEOUT_KEY, it) }
                putExtra(SDK_VERSION_KEY, "1.1.93-ead15d72")
            }
            bound = bindService(aiIntent)
        }

        return bound
    }

    private fun bindService(intent: Intent): Boolean {
        val flags = 513
        // A true result only means the bind was accepted; CONNECTED arrives later through
        // onServiceConnected.
        return context.bindService(intent, this, flags).also { if (it) isBound = true }
    }

    private fun findAiServiceComponentName(intent: Intent): ComponentName? {
        // Of the services answering the intent, only the first one from packageName is used.
        val queriedServices = context.packageManager.queryIntentServices(intent, 0)
            .find { it.serviceInfo.packageName == packageName }

        return queriedServices?.serviceInfo?.let { ComponentName(it.packageName, it.name) }
    }

    override fun onBindError() {
        if (Logger.DEBUG) {
            Log.d(Logger.tag, "SDK - onBindError")
        }
        // Each state check skips re-emitting the value the subject already holds, so subscribers
        // see only changes.
        if (aiConnectionState.value != AIConnectionState.ERROR) {
            aiConnectionState.onNext(AIConnectionState.ERROR)
        }
        connection = null
    }

    override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
        if (Logger.DEBUG) {
            Log.d(Logger.tag, "SDK - onServiceConnected")
        }
        connection = IMotAIService.Stub.asInterface(service)

        if (aiConnectionState.value != AIConnectionState.CONNECTED) {
            aiConnectionState.onNext(AIConnectionState.CONNECTED)
        }
    }

    override fun onServiceDisconnected(className: ComponentName?) {
        if (Logger.DEBUG) {
            Log.d(Logger.tag, "SDK - onServiceDisconnected")
        }

        if (aiConnectionState.value != AIConnectionState.DISCONNECTED) {
            aiConnectionState.onNext(AIConnectionState.DISCONNECTED)
        }
        // isBound stays true here, so unbindFromService must still be called to release the
        // binding.
        connection = null
    }

    override fun unbindFromService() {
        if (Logger.DEBUG) {
            Log.d(Logger.tag, "SDK - unbindFromService")
        }
        // unbindService is called only while a binding is held; resetting to UNKNOWN lets a later
        // bindToService connect again.
        if (isBound) {
            context.unbindService(this)
            isBound = false
            aiConnectionState.onNext(AIConnectionState.UNKNOWN)
        }
    }

    /**
     * Replacing the subject leaves observers of the old one without further updates.
     */
    override var state: BehaviorSubject<AIConnectionState>
        get() = aiConnectionState
        set(state) {
            aiConnectionState = state
        }

    override var binder: IMotAIService?
        get() = connection
        set(binder) {
            connection = binder
        }


    companion object {
        private const val AI_SERVICE_PACKAGE = "com.motorola.aiservices"
        private const val AI_SERVICE_PACKAGE_FCNT = "com.fcnt.aiservices"
        private const val INSTANT_LOAD_KEY = "should_load"
        private const val SDK_VERSION_KEY = "sdk_version"
        private const val TIMEOUT_KEY = "timeout"
    }
}
