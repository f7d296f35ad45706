package com.zenvitec.bi

/**
 * What an event tracker sends with its events; while [networkBlocker] answers true, events are
 * only stored.
 */
class BIConfig @JvmOverloads constructor(
    val appId: String,
    val headersBuilder: HeadersBuilder,
    val paramsBuilder: ParamsBuilder,
    val networkBlocker: () -> Boolean = { false },
)
