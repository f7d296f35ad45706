/*
 * Holds the roulette feature's settings as one immutable value with a default for every field, so
 * an instance can be built from any subset of arguments. Text defaults come from Native.a calls
 * made at construction, and nested settings default to their own no-argument instances.
 */
package com.zenrovel.cashblock.domain.model.remote.entity.item

import com.goggles.Native

/**
 * As a data class, equality and copy cover every field; copy(allowOfferwall = true) flips one flag
 * and keeps the rest. The campaign and tooltipMessage defaults pass the same argument to Native.a.
 */
internal data class RouletteSetting(
    val name: String = Native.a("00001c1a01464b8535bfff679285f0890c6b31b0"),
    val campaign: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    val pointName: String = Native.a("00001c1ba92fcc2fcdea374fb0e79bac3f47c83f"),
    val tooltipMessage: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    val allowTicketBox: Boolean = false,
    val allowOfferwall: Boolean = false,
    val allowChannelTalk: Boolean = true,
    val allowFeedContent: Boolean = true,
    val allowRewardContent: Boolean = true,
    val allowWinnerBoard: Boolean = true,
    val cashBox: CashBoxSetting = CashBoxSetting(),
    val mission: MissionSetting = MissionSetting(),
    val adsProviderKey: AdsProviderKey = AdsProviderKey(),
    val headerView: HeaderViewSetting = HeaderViewSetting(),
    val configView: ConfigViewSetting = ConfigViewSetting(),
    val bannerView: BannerViewSetting = BannerViewSetting(),
    val notification: NotificationSetting = NotificationSetting(),
    val rewardBanner: RewardBannerSetting = RewardBannerSetting(),
    val offerwall: OfferwallSetting = OfferwallSetting(),
    val feedContent: FeedContentSetting = FeedContentSetting(),
    val rewardContent: RewardContentSetting = RewardContentSetting(),
)
