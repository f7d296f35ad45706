/*
 * Appends the campaign and device parameters that were set to an ad's click URL, keeping the URL's
 * own query.
 */
package com.zenvitec.buzzad.benefit.core.ad

import android.net.Uri

/**
 * An ad's click URL with the parameters that tell the server whose click it is.
 */
class ClickUrlBuilder(private val baseUrl: String) {
    private val params = LinkedHashMap<String, String>()

    fun campaignExtra(extra: String?) = put("campaign_extra", extra)
    fun campaignPayload(payload: String?) = put("campaign_payload", payload)
    fun packageName(packageName: String?) = put("package_name", packageName)
    fun unitDeviceToken(token: String?) = put("unit_device_token", token)
    fun deviceId(deviceId: Any?) = put("device_id", deviceId?.toString())

    /**
     * A null value is skipped. Setting a name twice keeps the last value at the first position,
     * and build encodes each value.
     */
    private fun put(name: String, value: String?) = apply { if (value != null) params[name] = value }

    fun build(): String {
        val builder = Uri.parse(baseUrl).buildUpon()
        params.forEach { (name, value) -> builder.appendQueryParameter(name, value) }
        return builder.build().toString()
    }
}
