package com.motorola.aiservices.core.exception

import android.os.DeadObjectException

/**
 * Runs the action; when the service process has died under it, calls onError instead of throwing.
 */
fun handleDeadObjectException(action: () -> Unit, onError: () -> Unit) {
    try {
        action()
    } catch (e: DeadObjectException) {
        onError()
    }
}
