/*
 * Pairs an update timestamp, defaulting to 0, with a nullable JSON settings object.
 */
package com.zenrovel.cashblock.domain.model.remote.entity

import org.json.JSONObject

data class SettingEntity(
    val updateDateTime: Long = 0L,
    val settings: JSONObject? = null,
) {
    companion object {
        /**
         * Passes both arguments through unchanged, so a null settings value stays null.
         */
        fun of(updateDateTime: Long, settings: JSONObject?): SettingEntity {
            return SettingEntity(
                updateDateTime = updateDateTime,
                settings = settings,
            )
        }
    }
}
