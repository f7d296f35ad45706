/*
 * Carries the app, account, unit and device details for a config request; only appId and unitId
 * must be given, and every other field defaults to null except osName.
 */
package com.zenvitec.lib.config.domain.model

import com.goggles.Native

class ConfigRequest(
    val appId: String,
    val accountId: Long? = null,
    val unitId: String,
    val ifa: String? = null,
    val osName: String = Native.a("000037cdec51c0473e9c710f5121c50263b97787"),
    val osVersion: String? = null,
    val carrier: String? = null,
    val sdkVersion: String? = null,
    val sdkName: String? = null,
    val manufacturer: String? = null,
    val appVersion: String? = null,
)
