package com.mitetix.nstation

/**
 * Answer of [NStationSDK.getSDKInfo]: on success the version the server names, otherwise the
 * server's error text.
 */
fun interface VersionListener {
    fun onVersion(success: Boolean, version: String)
}
