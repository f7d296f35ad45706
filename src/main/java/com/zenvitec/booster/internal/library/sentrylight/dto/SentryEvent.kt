/*
 * Models one error report in the JSON shape Gson writes, with SerializedName fixing each key. The
 * secondary constructor builds an event from a Throwable, a message and a user id. The primary
 * constructor's defaults fill in the id, platform, timestamp and release each time an event is
 * constructed.
 */
package com.zenvitec.booster.internal.library.sentrylight.dto

import com.goggles.Native
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/**
 * eventId is a fresh random UUID with one substring replaced. timestamp formats the current time
 * inside a lock because SimpleDateFormat is not thread-safe and every event shares the same
 * formatter.
 */
internal data class SentryEvent(
    @SerializedName("event_id")
    val eventId: String = UUID.randomUUID().toString().replace(Native.a("000024929c16962f8c43073930dee89a2016d088"), Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa")),
    @SerializedName("platform")
    val platform: String = Native.a("0000288b4f7d73532c1eb47a451ba9c3c2b19d44"),
    @SerializedName("environment")
    val environment: String,
    @SerializedName("timestamp")
    val timestamp: String = synchronized(dateFormat) { dateFormat.format(Date(System.currentTimeMillis())) },
    @SerializedName("message")
    val message: SentryMessage,
    @SerializedName("culprit")
    val culprit: String?,
    @SerializedName("user")
    val user: SentryUser,
    @SerializedName("level")
    val level: String = SentryEventLevel.FATAL.value,
    @SerializedName("tags")
    val tags: JsonObject,
    @SerializedName("exception")
    val exception: SentryException,
    @SerializedName("release")
    val release: String = Native.a("0000288d257ef8dc21fc5f227f68e0e962a44ea8d091bbfe4bf211521ddcee76480212fe"),
) {
    // The message fills both message and culprit and may be null. The level is stored by its value
    // and overrides the FATAL default.
    constructor(
        isAppDebug: Boolean,
        message: String?,
        userId: String?,
        level: SentryEventLevel,
        tags: JsonObject,
        throwable: Throwable,
    ) : this(
        environment = if (isAppDebug) Native.a("0000288e361d1c46dc259e9b0033ccf6b2c6a310") else Native.a("0000288fe9de4eba16cbda807d24d97bffc04d98"),
        message = SentryMessage(message),
        culprit = message,
        user = SentryUser(userId),
        level = level.value,
        tags = tags,
        exception = SentryException.of(throwable),
    )

    companion object {
        // Locale.US keeps the output independent of the device locale.
        private val dateFormat: SimpleDateFormat =
            SimpleDateFormat(Native.a("0000283ab29856704dacb87415f032c32768f4b908c0b2a21c566f7165c3d02f20d1f76d"), Locale.US).also {
                it.timeZone = TimeZone.getTimeZone(Native.a("00002490b15ed970bc3c4e75d193b352d5c2f408"))
            }
    }
}
