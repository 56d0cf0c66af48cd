package com.motorola.aiservices.sdk.connection

import android.content.ServiceConnection
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Connection to an AI service
 */
internal interface AIServiceConnection<Binder> : ServiceConnection {
    /**
     * Binder object to interact with the service
     */
    var binder: Binder?

    /**
     * Stream to inform about connection state
     */
    val state: BehaviorSubject<AIConnectionState>

    /**
     * Bind to given service.
     * @param action Action for which AI service implementation will be searched.
     * @param instantLoad If true, indicates that the AI Service should be loaded as soon as possible.
     * @param timeout Optional timeout passed to the AI Service.
     */
    fun bindToService(action: String, instantLoad: Boolean = false, timeout: Int? = null): Boolean

    /**
     * Indicates that an error happened while binding to service.
     */
    fun onBindError()

    /**
     * Unbinds from service.
     */
    fun unbindFromService()
}
