/*
 * Passes the player's internal Wi-Fi question straight through to the app's public checker.
 */
package com.zenvitec.lib.covi

import com.zenvitec.lib.covi.internal.domain.model.WifiStateChecker

internal class WifiStateProvider(
    private val wifiStateChecker: BuzzCoviWifiStateChecker,
) : WifiStateChecker {
    override fun isWifiEnabled(): Boolean = wifiStateChecker.isWifiEnabled()
}
