package com.mitetix.nstation

/**
 * Answer of [NStation.getPoint] and [NStation.setPointUse]: the point balance, or the server's
 * error text.
 */
interface OnPointListener {
    fun onPoint(point: String)

    fun onError(message: String)
}
