/*
 * Holds the booster's user and converts it to and from a JSON string with user_id and properties
 * keys. The constructor defaults let callers leave properties empty and the opt-in unknown.
 * Builder collects the same values step by step, and build copies the properties with toMap, so
 * later addProperty calls don't change a user already built.
 */
package com.zenvitec.booster.external

import org.json.JSONObject

/**
 * The user the booster works for: an id, optional profile properties and the marketing opt-in,
 * which is sent only when set.
 */
data class BuzzBoosterUser @JvmOverloads constructor(
    val userId: String,
    val properties: Map<String, String> = emptyMap(),
    val isOptInToMarketing: Boolean? = null,
) {
    class Builder {
        private var userId: String? = null
        private var isOptInToMarketing: Boolean? = null
        private val properties = LinkedHashMap<String, String>()

        fun setUserId(userId: String) = apply { this.userId = userId }

        fun setOptInMarketing(isOptInToMarketing: Boolean) = apply { this.isOptInToMarketing = isOptInToMarketing }

        /**
         * A repeated key replaces its earlier value.
         */
        fun addProperty(key: String, value: String) = apply { properties[key] = value }

        /**
         * Throws IllegalStateException when no user id was set.
         */
        fun build() = BuzzBoosterUser(checkNotNull(userId) { "BuzzBoosterUser needs a user id" }, properties.toMap(), isOptInToMarketing)
    }

    fun toJSONString(): String = JSONObject().apply {
        put(KEY_USER_ID, userId)
        put(KEY_PROPERTIES, JSONObject(properties))
        // fromJSONString reads an absent opt_in_marketing back as null, so true, false and unset
        // all survive a round trip.
        isOptInToMarketing?.let { put(KEY_OPT_IN_MARKETING, it) }
    }.toString()

    companion object {
        private const val KEY_USER_ID = "user_id"
        private const val KEY_PROPERTIES = "properties"
        private const val KEY_OPT_IN_MARKETING = "opt_in_marketing"

        @JvmStatic
        fun fromJSONString(json: String): BuzzBoosterUser {
            val jsonObject = JSONObject(json)
            val properties = jsonObject.optJSONObject(KEY_PROPERTIES)
            return BuzzBoosterUser(
                jsonObject.getString(KEY_USER_ID),
                properties?.keys()?.asSequence()?.associateWith { properties.getString(it) } ?: emptyMap(),
                if (jsonObject.has(KEY_OPT_IN_MARKETING)) jsonObject.getBoolean(KEY_OPT_IN_MARKETING) else null,
            )
        }
    }
}
