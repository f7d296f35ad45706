/*
 * Bundles six setting sections into one immutable value that is visible only within its module.
 */
package com.zenrovel.cashblock.domain.model.remote.entity

import com.zenrovel.cashblock.domain.model.remote.entity.item.AppInfoSetting
import com.zenrovel.cashblock.domain.model.remote.entity.item.AppPropertySetting
import com.zenrovel.cashblock.domain.model.remote.entity.item.FeedContentSetting
import com.zenrovel.cashblock.domain.model.remote.entity.item.OfferwallSetting
import com.zenrovel.cashblock.domain.model.remote.entity.item.RewardContentSetting
import com.zenrovel.cashblock.domain.model.remote.entity.item.RouletteSetting

/**
 * Each field defaults to a new default instance of its section, so a no-argument call yields a
 * complete entity, and copy() can replace one section while keeping the rest.
 */
internal data class BlockSettingEntity(
    val appPropertySetting: AppPropertySetting = AppPropertySetting(),
    val appInfoSetting: AppInfoSetting = AppInfoSetting(),
    val rouletteSetting: RouletteSetting = RouletteSetting(),
    val offerwallSetting: OfferwallSetting = OfferwallSetting(),
    val feedContentSetting: FeedContentSetting = FeedContentSetting(),
    val rewardContentSetting: RewardContentSetting = RewardContentSetting(),
)
