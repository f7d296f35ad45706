/*
 * Internal Wi-Fi query the video controller gets through LoadVideoViewParams.
 */
package com.zenvitec.lib.covi.internal.domain.model

interface WifiStateChecker {
    fun isWifiEnabled(): Boolean
}
