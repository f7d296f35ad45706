/*
 * Callback for a session's outcome: success, or failure with its cause.
 */
package com.zenvitec.buzzad.benefit.core.auth

interface SessionReadyListener {
    fun onSuccess()

    fun onFailure(throwable: Throwable)
}
