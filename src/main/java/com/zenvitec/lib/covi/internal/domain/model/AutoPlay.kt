package com.zenvitec.lib.covi.internal.domain.model

/**
 * Mapper turns the ordinal into the request's play type: keep this order.
 */
enum class AutoPlay {
    ENABLED,
    DISABLED,
    ON_WIFI,
}
