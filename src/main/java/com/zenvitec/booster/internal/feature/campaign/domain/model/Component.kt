package com.zenvitec.booster.internal.feature.campaign.domain.model

/**
 * The sections of a stamp campaign page, in the order its layout lists them.
 */
internal enum class Component {
    NOTICE,
    SUB_IMAGE,
    INFORMATION,
    STAMP,
    MAIN_IMAGE,
    UNKNOWN,
}
