/*
 * Reports whether the active network claims internet access, read fresh on each access.
 */
package com.zenvitec.buzzad.benefit.presentation.os

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Whether the device has a network connection now.
 */
class NetworkStatus(private val context: Context) {
    val isConnected: Boolean
        get() {
            val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
            // This is declared internet access, not validated access. No service or no active
            // network gives false.
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
}
