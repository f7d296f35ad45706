package com.zenvitec.lib.config

import com.goggles.Native

/**
 * ConfigParams is the custom object used for configuring RemoteConfig
 *
 * Provides a builder to create custom ConfigParams.
 *
 * @property appId unique id used to fetch app specific custom configuration
 * @property unitId unique id used to fetch unit specific custom configuration
 * @property ifa Ifa
 * @property sdkVersion version name used to provide backward compatibility of server configuration
 * @property sdkVersionCode version code used to provide backward compatibility of server configuration
 * @property sdkName name used to distinguish configuration for each sdk
 * @property authToken If only a specific userId should be targeted, add its corresponding authToken
 */
data class ConfigParams(
    val appId: String,
    val unitId: String,
    val ifa: String? = null,
    val sdkVersion: String? = null,
    val sdkVersionCode: Int = 0,
    val sdkName: String? = null,
    val authToken: String? = null
) {

    /**
     * Only appId is required. Optional fields never set stay null, and sdkVersionCode stays 0.
     */
    data class Builder(
        val appId: String
    ) {
        private var unitId: String? = null
        private var ifa: String? = null
        private var sdkVersion: String? = null
        private var sdkVersionCode: Int = 0
        private var sdkName: String? = null
        private var authToken: String? = null

        fun unitId(unitId: String?) = apply { this.unitId = unitId }
        fun ifa(ifa: String?) = apply { this.ifa = ifa }
        fun sdkVersion(sdkVersion: String?) = apply { this.sdkVersion = sdkVersion }
        fun sdkVersionCode(sdkVersionCode: Int) = apply { this.sdkVersionCode = sdkVersionCode }
        fun sdkName(sdkName: String?) = apply { this.sdkName = sdkName }
        fun authToken(authToken: String?) = apply { this.authToken = authToken }

        fun build(): ConfigParams {
            // A unitId that is never set, or set to null, falls back to DEFAULT_UNIT_ID, so a
            // built ConfigParams always has a non-null unitId.
            val unitId = unitId ?: DEFAULT_UNIT_ID
            return ConfigParams(appId, unitId, ifa, sdkVersion, sdkVersionCode, sdkName, authToken)
        }
    }

    companion object {
        /**
         * Exposes the value as a static field, so Java callers read it directly instead of through
         * Companion.
         */
        @JvmField
        val DEFAULT_UNIT_ID: String = Native.a("00003794c45a2e1f969eee7e712b62750ff38f90")
    }
}
