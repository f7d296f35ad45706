/*
 * Pairs a unit's remote feed config with an expiry time in epoch seconds, and offers checks and
 * resets against the current clock. Each reset returns a copy with a new expiry: one hour when
 * outdated, one minute after an error, and six hours when the lifespan is too long.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.valueobject

import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedRemoteConfig
import com.google.gson.annotations.SerializedName

internal data class FeedRemoteConfigRecord
    constructor(
        @SerializedName("unit_id")
        val unitId: String,
        @SerializedName("config")
        val config: FeedRemoteConfig? = null,
        @SerializedName("expires_at")
        val expiresAt: Long,
    ) {
        // The clock is read fresh on each call, truncated to whole seconds.
        private val currentTimeSeconds: Long get() = System.currentTimeMillis() / 1000

        // Six hours is 21,600 seconds; at now = 1,000, an expiry of 22,601 or later counts as too
        // long.
        fun hasTooLongLifespan(): Boolean = expiresAt > currentTimeSeconds + 6 * 3600L

        fun isOutdated(): Boolean = expiresAt < currentTimeSeconds

        fun resetExpiresAtOnOutdated(): FeedRemoteConfigRecord = copy(expiresAt = currentTimeSeconds + 3600L)

        fun resetExpiresAtOnError(): FeedRemoteConfigRecord = copy(expiresAt = currentTimeSeconds + 60L)

        fun resetExpiresAtOnLongLifespan(): FeedRemoteConfigRecord = copy(expiresAt = currentTimeSeconds + 6 * 3600L)

        // A 0 expiry lies before any current time, so isOutdated() returns true.
        companion object {
            // A missing expiry time counts as already expired
            operator fun invoke(
                unitId: String,
                config: FeedRemoteConfig?,
                expiresAt: Long? = null,
            ): FeedRemoteConfigRecord = FeedRemoteConfigRecord(unitId, config, expiresAt ?: 0L)
        }
    }
