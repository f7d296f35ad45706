/*
 * Holds the key, host and project id used for request URLs and headers.
 */
package com.zenvitec.booster.internal.library.sentrylight.dto

internal data class SentryConfig(
    val sentryKey: String,
    val host: String,
    val projectId: String,
)
