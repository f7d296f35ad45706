package com.zenvitec.booster.internal.library.sentrylight.dto

/**
 * Sentry's event levels, by the names the store endpoint takes.
 */
internal enum class SentryEventLevel(val value: String) {
    FATAL("fatal"),
    ERROR("error"),
    WARNING("warning"),
    INFO("info"),
    DEBUG("debug"),
}
