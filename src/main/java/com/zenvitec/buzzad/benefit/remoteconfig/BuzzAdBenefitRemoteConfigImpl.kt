/*
 * Supplies a RemoteConfig for each ad unit, built from the app id, the user's ad id, fixed SDK
 * name and version values and the current auth token. One instance is reused for each parameter
 * set.
 */
package com.zenvitec.buzzad.benefit.remoteconfig

import android.content.Context

import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitRemoteConfig
import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.lib.config.ConfigParams
import com.zenvitec.lib.config.RemoteConfig
import com.goggles.Native

import javax.inject.Inject

class BuzzAdBenefitRemoteConfigImpl @Inject constructor(
    private val context: Context,
    private val appId: String,
    private val authManager: AuthManager,
) : BuzzAdBenefitRemoteConfig {

    /**
     * This cache grows with each distinct parameter set, and this class never removes entries.
     */
    private val configCache: MutableMap<ConfigParams, RemoteConfig> = mutableMapOf()

    override fun getUnitConfig(unitId: String): RemoteConfig {
        val configParams = ConfigParams.Builder(appId)
            .unitId(unitId)
            .ifa(authManager.userProfile.adId)
            .sdkName(Native.a("000028f2d79fffb72fd5a10f0b6fa82d505e35ff"))
            .sdkVersion(Native.a("000028f36c5ddc72a0ae9e1d5a48405277b51f51"))
            .sdkVersionCode(51321)
            .authToken(authManager.authToken)
            .build()

        // Parameters are rebuilt on every call, so reuse depends on ConfigParams equality.
        // getOrPut constructs and stores a RemoteConfig only when no equal key is already cached.
        return configCache.getOrPut(configParams) {
            RemoteConfig(context, configParams)
        }
    }
}
