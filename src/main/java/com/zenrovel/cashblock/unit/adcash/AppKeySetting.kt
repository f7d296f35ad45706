/*
 * Holds an app's id and secret together with a flag saying whether they have been verified.
 */
package com.zenrovel.cashblock.unit.adcash

data class AppKeySetting(
    val appId: String,
    val appSecret: String,
    val isVerified: Boolean,
)
