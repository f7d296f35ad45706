package com.mitetix.nstation.common

/**
 * Told on the main thread when the advertising id is stored.
 */
fun interface ActionCallback {
    fun onComplete()
}
