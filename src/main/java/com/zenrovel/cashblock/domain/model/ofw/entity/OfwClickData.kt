/*
 * Pairs a click identifier with its landing URL as an immutable value.
 */
package com.zenrovel.cashblock.domain.model.ofw.entity

import com.goggles.Native

data class OfwClickData(
    val clickId: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    val landingUrl: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa")
)
