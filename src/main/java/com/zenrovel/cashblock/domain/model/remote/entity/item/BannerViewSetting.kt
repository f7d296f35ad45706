package com.zenrovel.cashblock.domain.model.remote.entity.item

/**
 * The banner of a block's screen: what it shows to an ad viewer, a member and a non-member.
 */
data class BannerViewSetting(
    val advertise: BannerProperty = BannerProperty(),
    val member: BannerProperty = BannerProperty(),
    val nonmember: BannerProperty = BannerProperty(),
) {
    data class BannerProperty(
        val allow: Boolean = false,
        val text: String = "",
    )
}
