package com.zenvitec.lib.covi

/**
 * Tells the player whether an ON_WIFI ad may play by itself now.
 */
fun interface BuzzCoviWifiStateChecker {
    fun isWifiEnabled(): Boolean
}
