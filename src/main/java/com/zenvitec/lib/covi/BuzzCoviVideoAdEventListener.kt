package com.zenvitec.lib.covi

interface BuzzCoviVideoAdEventListener {
    fun onReplay()

    fun onPause()

    fun onResume()

    /**
     * wasVideoEnded is true for a start after the ad had already played to its end.
     */
    fun onVideoStarted(wasVideoEnded: Boolean)

    fun onVideoEnded()

    fun onError()

    fun onLanding()
}
