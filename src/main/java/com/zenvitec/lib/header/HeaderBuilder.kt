package com.zenvitec.lib.header

import android.content.Context
import android.os.Build

/**
 * Builds the HTTP headers that tell the modules' servers which app, SDK and device a request comes
 * from, with the user's session token when there is one.
 */
class HeaderBuilder(
    private val appId: String,
    private val sdkName: String,
    private val sdkVersion: String,
    private val sdkVersionCode: Int,
) {
    fun buildDefaultHeaders(context: Context): Map<String, String> = mapOf(
        HEADER_APP_ID to appId,
        HEADER_SDK_NAME to sdkName,
        HEADER_SDK_VERSION to sdkVersion,
        HEADER_SDK_VERSION_CODE to sdkVersionCode.toString(),
        HEADER_PACKAGE_NAME to context.packageName,
        HEADER_OS_VERSION to Build.VERSION.SDK_INT.toString(),
    )

    fun buildHeadersWithAuthToken(context: Context, authToken: String): Map<String, String> =
        buildDefaultHeaders(context) + (HEADER_AUTHORIZATION to "Bearer $authToken")

    companion object {
        const val HEADER_APP_ID = "X-App-Id"
        const val HEADER_SDK_NAME = "X-Sdk-Name"
        const val HEADER_SDK_VERSION = "X-Sdk-Version"
        const val HEADER_SDK_VERSION_CODE = "X-Sdk-Version-Code"
        const val HEADER_PACKAGE_NAME = "X-Package-Name"
        const val HEADER_OS_VERSION = "X-Os-Version"
        const val HEADER_AUTHORIZATION = "Authorization"
    }
}
