/*
 * Holds the app's name, company and store link plus two feature flags; every field has a default,
 * so it builds with no arguments.
 */
package com.zenrovel.cashblock.domain.model.remote.entity.item

import com.goggles.Native

data class AppInfoSetting(
    val appCompanyName: String = Native.a("00001bdb16b5b481c3f822f561f2d8d2afb549ee"),
    val appName: String = Native.a("00001bdc4bdc4b00277716d4f9276ef918ff30f4"),
    val appStoreUrl: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    val allowAgeVerification: Boolean = false,
    val allowAdidChangePopup: Boolean = true,
)
