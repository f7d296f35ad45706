package com.zenrovel.cashblock.domain.model.remote.entity.item

/**
 * The menu entries of a block's settings screen.
 */
data class ConfigViewSetting(
    val allowNotice: Boolean = true,
    val allowContact: Boolean = true,
    val allowInquiry: Boolean = true,
    val allowTerms: Boolean = true,
    val allowPersonalTerms: Boolean = true,
    val allowVersion: Boolean = true,
    val allowAlliance: Boolean = false,
    val allowItemRecovery: Boolean = false,
)
