/*
 * Groups advertising requests into four InteractDataContract subclasses: ad units, banner direct
 * rewards, reward CPC campaigns and Ofw offers. Each subclass lazily builds its matching
 * AdvertisingBehavior from behaviorContext and forwards the caller's arguments to it. Each
 * behavior result goes, together with the caller's callback b, to sendResponse rather than
 * straight to b. Ofw methods also pass behaviorBlockServiceId first, except postClose and
 * retrieveTabs. Apart from the lazy behavior, the classes keep no state of their own, and no
 * method here requires another to be called first.
 */
package com.zenrovel.cashblock.business.data.interact.service.advertising

import android.content.Context
import com.zenrovel.cashblock.business.data.behavior.service.advertising.AdvertisingBehavior
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataContract
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataResult
import com.zenrovel.cashblock.domain.basement.block.IBlockConfig
import com.zenrovel.cashblock.domain.model.adunit.entity.AdsUnitData
import com.zenrovel.cashblock.domain.model.banner.entity.BannerDirectRewardData
import com.zenrovel.cashblock.domain.model.banner.entity.RewardCPCCampaignData
import com.zenrovel.cashblock.domain.model.banner.entity.RewardCPCParticipateData
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwAvailableRewardData
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwClickData
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwImpressionItemData
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwListData
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwMainData
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwTabData

/**
 * The object has no members of its own and only scopes the nested classes, which are created
 * separately with a Context and an IBlockConfig.
 */
internal object AdvertisingInteractor {

    class ADUnit(
        blockContext: Context,
        blockConfig: IBlockConfig
    ) : InteractDataContract(blockContext, blockConfig) {

        /**
         * Being lazy, the behavior is built on the first request rather than in the constructor,
         * and one instance is then reused for every later call on this interactor.
         */
        private val behavior by lazy { AdvertisingBehavior.AdUnit(behaviorContext) }

        fun retrieveADUnit(placementId: String, b: (InteractDataResult<AdsUnitData>) -> Unit) {
            // The lambda closes over b, so the result reaches the caller only by way of
            // sendResponse.
            behavior.retrieveAdsUnit(placementId) { this.sendResponse(it, b) }
        }
    }

    class Banner(
        blockContext: Context,
        blockConfig: IBlockConfig
    ) : InteractDataContract(blockContext, blockConfig) {

        private val behavior by lazy { AdvertisingBehavior.Banner(behaviorContext) }

        /**
         * Takes no arguments besides the callback, so whatever the behavior sends is decided there
         * or by behaviorContext.
         */
        fun postDirectReward(b: (InteractDataResult<Unit>) -> Unit) {
            behavior.postDirectReward { this.sendResponse(it, b) }
        }

        fun retrieveDirectReward(b: (InteractDataResult<BannerDirectRewardData>) -> Unit) {
            behavior.retrieveDirectReward { this.sendResponse(it, b) }
        }
    }

    class RewardCPC(
        blockContext: Context,
        blockConfig: IBlockConfig
    ) : InteractDataContract(blockContext, blockConfig) {

        private val behavior by lazy { AdvertisingBehavior.RewardCPC(behaviorContext) }

        /**
         * Both ids are passed on unchanged in the order deviceAdid, cpcId. Swapping them at a call
         * site would still compile, because both are Strings.
         */
        fun postRewardParticipate(deviceAdid: String, cpcId: String, b: (InteractDataResult<RewardCPCParticipateData>) -> Unit) {
            behavior.postParticipate(deviceAdid, cpcId) { this.sendResponse(it, b) }
        }

        fun putRewardComplete(clickId: String, b: (InteractDataResult<Unit>) -> Unit) {
            behavior.putComplete(clickId) { this.sendResponse(it, b) }
        }

        fun retrieveRewardCampaign(deviceAdid: String, b: (InteractDataResult<RewardCPCCampaignData>) -> Unit) {
            behavior.retrieveCampaign(deviceAdid) { this.sendResponse(it, b) }
        }
    }

    class Ofw(
        blockContext: Context,
        blockConfig: IBlockConfig
    ) : InteractDataContract(blockContext, blockConfig) {

        private val behavior by lazy { AdvertisingBehavior.Ofw(behaviorContext) }

        /**
         * The five device fields default to null, and b is last so callers can use a trailing
         * lambda. For example, postClick(adid, adId, impId) { } sends null for every device field.
         */
        fun postClick(
            deviceAdid: String,
            advertiseId: String,
            impressionId: String,
            deviceId: String? = null,
            deviceModel: String? = null,
            deviceNetwork: String? = null,
            deviceOS: String? = null,
            deviceCarrier: String? = null,
            b: (InteractDataResult<OfwClickData>) -> Unit
        ) {
            // The arguments are positional and nearly all Strings, so this order must match the
            // behavior's parameter list exactly. The compiler would not catch a reordering.
            behavior.postClick(
                behaviorBlockServiceId,
                deviceAdid,
                advertiseId,
                impressionId,
                deviceId,
                deviceModel,
                deviceNetwork,
                deviceOS,
                deviceCarrier
            ) { this.sendResponse(it, b) }
        }

        /**
         * Unlike the other Ofw calls, this one sends no behaviorBlockServiceId.
         */
        fun postClose(advertiseId: String, b: (InteractDataResult<Unit>) -> Unit) {
            behavior.postClose(advertiseId) { this.sendResponse(it, b) }
        }

        /**
         * Only deviceId and deviceNetwork are optional here, fewer than in postClick.
         */
        fun postConversion(
            deviceAdid: String,
            advertiseId: String,
            clickId: String,
            deviceId: String? = null,
            deviceNetwork: String? = null,
            b: (InteractDataResult<Unit>) -> Unit
        ) {
            behavior.postConversion(
                behaviorBlockServiceId,
                deviceAdid,
                advertiseId,
                clickId,
                deviceId,
                deviceNetwork
            ) { this.sendResponse(it, b) }
        }

        fun postImpression(advertiseId: String, b: (InteractDataResult<OfwImpressionItemData>) -> Unit) {
            behavior.postImpression(behaviorBlockServiceId, advertiseId) { this.sendResponse(it, b) }
        }

        fun retrieveAvailableReward(deviceAdid: String, b: (InteractDataResult<OfwAvailableRewardData>) -> Unit) {
            behavior.retrieveAvailableReward(behaviorBlockServiceId, deviceAdid) { this.sendResponse(it, b) }
        }

        /**
         * A null tabId, the default, is forwarded as null and not replaced by a specific tab.
         */
        fun retrieveList(tabId: String? = null, b: (InteractDataResult<OfwListData>) -> Unit) {
            behavior.retrieveList(behaviorBlockServiceId, tabId) { this.sendResponse(it, b) }
        }

        fun retrieveMain(b: (InteractDataResult<List<OfwMainData>>) -> Unit) {
            behavior.retrieveMain(behaviorBlockServiceId) { this.sendResponse(it, b) }
        }

        /**
         * Like postClose, this call omits behaviorBlockServiceId and passes only the callback.
         */
        fun retrieveTabs(b: (InteractDataResult<List<OfwTabData>>) -> Unit) {
            behavior.retrieveTabs { this.sendResponse(it, b) }
        }
    }
}
