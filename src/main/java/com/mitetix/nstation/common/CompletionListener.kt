package com.mitetix.nstation.common

/**
 * Told when a campaign is joined and waits for its app to be installed.
 */
fun interface CompletionListener {
    fun onComplete()
}
