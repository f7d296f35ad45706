package com.zenrovel.cashblock.domain.support.extension

import org.joda.time.DateTime
import org.json.JSONArray
import org.json.JSONObject

/**
 * Readers of one JSON field: a missing, null or mistyped value gives the default.
 */
fun JSONObject.toStringValue(key: String, default: String = ""): String =
    if (isNull(key)) default else optString(key, default)

fun JSONObject.toIntValue(key: String, default: Int = 0): Int =
    if (isNull(key)) default else optInt(key, default)

fun JSONObject.toLongValue(key: String, default: Long = 0L): Long =
    if (isNull(key)) default else optLong(key, default)

fun JSONObject.toBooleanValue(key: String, default: Boolean = false): Boolean =
    if (isNull(key)) default else optBoolean(key, default)

fun JSONObject.toJSONObjectValue(key: String): JSONObject? = optJSONObject(key)

fun JSONObject.toJSONArrayValue(key: String): JSONArray? = optJSONArray(key)

/**
 * An ISO 8601 date and time; null when the field is missing or is no such date.
 */
fun JSONObject.toDateTimeValue(key: String): DateTime? =
    if (isNull(key)) null else runCatching { DateTime(getString(key)) }.getOrNull()

/**
 * Calls block with each object of the array, in order; entries that are no object are skipped.
 */
fun JSONArray.until(block: (JSONObject) -> Unit) {
    for (index in 0 until length()) {
        optJSONObject(index)?.let(block)
    }
}
