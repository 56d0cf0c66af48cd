package com.motorola.aiservices.sdk.connection

/**
 * UNKNOWN is the initial state and the state after unbinding.
 */
enum class AIConnectionState {
    /**
     * State is unknown
     */
    UNKNOWN,

    /**
     * Connected to service
     */
    CONNECTED,

    /**
     * Disconnected from service
     */
    DISCONNECTED,

    /**
     * Could not bind to service.
     */
    ERROR
}
