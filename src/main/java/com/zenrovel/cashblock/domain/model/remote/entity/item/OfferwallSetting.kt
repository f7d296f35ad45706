/*
 * Holds offerwall settings in an immutable data class where every field has a default, so
 * `OfferwallSetting()` builds a complete object.
 */
package com.zenrovel.cashblock.domain.model.remote.entity.item

import com.goggles.Native

data class OfferwallSetting(
    val name: String = Native.a("00001c07078273d0b0f123564058d55b23f3a5dff91527676e4e30c79e317fa4a3f90d25"),
    val pointName: String = Native.a("00001c08b894c2bcb8c07aa9d314e0e3cead9d24"),
    val pointImageUrl: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    val allowWidget: Boolean = false,
    val headerView: HeaderViewSetting = HeaderViewSetting(),
    val configView: ConfigViewSetting = ConfigViewSetting(),
    val bannerView: BannerViewSetting = BannerViewSetting()
)
