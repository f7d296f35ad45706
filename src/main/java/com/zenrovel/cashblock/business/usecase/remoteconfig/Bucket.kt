/*
 * Serves the remote-config settings for one block session type, read from a config that
 * BucketConfigFactory retrieves on first use. The app-level getters read the app info and property
 * settings directly. For OFFERWALL, REWARD_CONTENT and FEED_CONTENT sessions, the section getters
 * return the matching top-level setting. A ROULETTE session instead reads the copies nested under
 * rouletteSetting, and any other session type gets a newly built default. The header, banner and
 * config lookups use the same dispatch, with a unit type choosing between roulette's own views and
 * its nested offerwall. Sync checks and sync runs go to BucketSynchronizer.
 */
package com.zenrovel.cashblock.business.usecase.remoteconfig

import android.content.Context
import com.zenrovel.cashblock.domain.basement.block.BlockSessionType
import com.zenrovel.cashblock.domain.basement.block.BlockUnitType
import com.zenrovel.cashblock.domain.basement.block.IBlockConfig
import com.zenrovel.cashblock.domain.model.remote.entity.item.AppPropertySetting
import com.zenrovel.cashblock.domain.model.remote.entity.item.BannerViewSetting
import com.zenrovel.cashblock.domain.model.remote.entity.item.ConfigViewSetting
import com.zenrovel.cashblock.domain.model.remote.entity.item.FeedContentSetting
import com.zenrovel.cashblock.domain.model.remote.entity.item.HeaderViewSetting
import com.zenrovel.cashblock.domain.model.remote.entity.item.OfferwallSetting
import com.zenrovel.cashblock.domain.model.remote.entity.item.RewardContentSetting
import com.zenrovel.cashblock.domain.model.remote.entity.item.RouletteSetting

/**
 *  1. block별 blockBannerView 정보 제공
 *  2. block별 blockHeader 정보 제공
 *  3. block property 정보 제공
 *  4. block 별 synchronization 기능 제공
 *  5. block 별 ViewSetting 제공
 *      - Roulette
 *      - Offerwall
 *      - FeedContent
 *      - RewardContent
 */
internal class Bucket(
    val blockContext: Context,
    val blockSessionType: BlockSessionType,
) {
    /**
     * The factory is called only once per Bucket, and every later read goes through the object
     * returned by that first call.
     */
    private val bucketConfig by lazy {
        BucketConfigFactory.retrieve(blockContext, blockSessionType)
    }

    /**
     * These getters are computed on every access and do not cache their values, so each read walks
     * into bucketConfig again.
     */
    val appProperty: AppPropertySetting
        get() = bucketConfig.blockRemoteSetting.appPropertySetting

    val appName: String
        get() = bucketConfig.blockRemoteSetting.appInfoSetting.appName

    val appCompanyName: String
        get() = bucketConfig.blockRemoteSetting.appInfoSetting.appCompanyName

    val appAllowAdidChangePopup: Boolean
        get() = bucketConfig.blockRemoteSetting.appInfoSetting.allowAdidChangePopup

    val appAllowAgeVerification: Boolean
        get() = bucketConfig.blockRemoteSetting.appInfoSetting.allowAgeVerification

    val appStoreUrl: String
        get() = bucketConfig.blockRemoteSetting.appInfoSetting.appStoreUrl

    //region // sub-bucket
    fun getBlockHeaderProperty(blockUnitType: BlockUnitType): HeaderViewSetting {
        // For example, a ROULETTE session asked for the OFFERWALL unit returns
        // roulette.offerwall.headerView, and any other unit returns roulette.headerView. An
        // OFFERWALL session ignores the unit type. All remaining session types get a fresh default
        // HeaderViewSetting.
        return when (blockSessionType) {
            BlockSessionType.ROULETTE -> when (blockUnitType) {
                BlockUnitType.OFFERWALL -> roulette.offerwall.headerView
                else -> roulette.headerView
            }

            BlockSessionType.OFFERWALL -> offerwall.headerView
            else -> HeaderViewSetting()
        }
    }

    /**
     * Uses the same session and unit dispatch as the header lookup, but returns banner views, with
     * a default BannerViewSetting for unsupported sessions.
     */
    fun getBlockBannerProperty(blockUnitType: BlockUnitType): BannerViewSetting {
        return when (blockSessionType) {
            BlockSessionType.ROULETTE -> when (blockUnitType) {
                BlockUnitType.OFFERWALL -> roulette.offerwall.bannerView
                else -> roulette.bannerView
            }

            BlockSessionType.OFFERWALL -> offerwall.bannerView
            else -> BannerViewSetting()
        }
    }

    /**
     * Uses the same dispatch again, this time for config views. In a ROULETTE session, OFFERWALL
     * reads the nested offerwall config and every other unit reads roulette's own config.
     */
    fun getBlockConfigProperty(blockUnitType: BlockUnitType): ConfigViewSetting {
        return when (blockSessionType) {
            BlockSessionType.ROULETTE -> when (blockUnitType) {
                BlockUnitType.OFFERWALL -> roulette.offerwall.configView
                else -> roulette.configView
            }

            BlockSessionType.OFFERWALL -> offerwall.configView
            else -> ConfigViewSetting()
        }
    }
    //endregion

    //region // sub-block band
    val offerwall: OfferwallSetting
        get() = when (blockSessionType) {
            // An offerwall session reads the top-level offerwall setting, while a roulette session
            // reads the offerwall nested inside rouletteSetting.
            BlockSessionType.OFFERWALL -> {
                bucketConfig.blockRemoteSetting.offerwallSetting
            }

            BlockSessionType.ROULETTE -> {
                bucketConfig.blockRemoteSetting.rouletteSetting.offerwall
            }

            else -> {
                // A new instance is built on every read, so two reads in the same session never
                // return the same object.
                OfferwallSetting()
            }
        }

    val roulette: RouletteSetting
        get() = when (blockSessionType) {
            // Only a ROULETTE session reads real roulette data. The lookups above touch roulette
            // only in their ROULETTE branch, so they never see this default.
            BlockSessionType.ROULETTE -> {
                bucketConfig.blockRemoteSetting.rouletteSetting
            }

            else -> {
                RouletteSetting()
            }
        }

    val rewardContent: RewardContentSetting
        get() = when (blockSessionType) {
            // A reward-content session reads the top-level setting, while a roulette session reads
            // the copy nested in rouletteSetting.
            BlockSessionType.REWARD_CONTENT -> {
                bucketConfig.blockRemoteSetting.rewardContentSetting
            }

            BlockSessionType.ROULETTE -> {
                bucketConfig.blockRemoteSetting.rouletteSetting.rewardContent
            }

            else -> {
                RewardContentSetting()
            }
        }

    val feedContent: FeedContentSetting
        get() = when (blockSessionType) {
            // This follows the rewardContent pattern: a feed session reads the top-level setting,
            // ROULETTE reads the nested copy, and any other session gets a default.
            BlockSessionType.FEED_CONTENT -> {
                bucketConfig.blockRemoteSetting.feedContentSetting
            }

            BlockSessionType.ROULETTE -> {
                bucketConfig.blockRemoteSetting.rouletteSetting.feedContent
            }

            else -> {
                FeedContentSetting()
            }
        }
    //endregion

    //region // sync
    fun isSynchronized(): Boolean {
        // The check is keyed by both the context and this bucket's session type.
        return BucketSynchronizer.isSynced(blockContext, blockSessionType)
    }

    fun synchronization(blockConfig: IBlockConfig, callback: (Boolean) -> Unit) {
        // Only the context and the passed blockConfig are forwarded, and the callback receives the
        // Boolean that the synchronizer reports.
        BucketSynchronizer.synchronization(blockContext, blockConfig, callback)
    }
    //endregion
}
