/*
 * Internal player events; VideoAdMapper forwards each to the app's public listener.
 */
package com.zenvitec.lib.covi.internal.domain.model

interface VideoAdEventListener {
    fun onVideoStarted(wasVideoEnded: Boolean)

    fun onVideoEnded()

    fun onLanding()

    fun onReplay()

    fun onResume()

    fun onPause()

    fun onError()
}
