package com.zenvitec.booster.internal.feature.component

/**
 * What a share button hands to the share sheet: a MIME type and the content.
 */
internal data class SharingComponent(
    val type: String,
    val content: String,
)
