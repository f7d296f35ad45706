/*
 * Groups advertising contracts into four holders: Banner, RewardCPC, Ofw and AdUnit. Each holder
 * takes one BehaviorContext and exposes one property per contract. Every contract inside a holder
 * is built with that same context, so they all share it. Each property is created on first read
 * through lazy and reused for the holder's lifetime. The enclosing object keeps no state of its
 * own, so callers construct a holder with a context and read the contract they need.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.adunit.RetrieveAdsUnit
import com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.banner.PostDirectReward
import com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.banner.RetrieveDirectReward
import com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.ofw.PostClick
import com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.ofw.PostClose
import com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.ofw.PostConversion
import com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.ofw.PostImpression
import com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.ofw.RetrieveAvailableReward
import com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.ofw.RetrieveList
import com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.ofw.RetrieveMain
import com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.ofw.RetrieveTabs
import com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.rewardcpc.PostParticipate
import com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.rewardcpc.PutComplete
import com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.rewardcpc.RetrieveCampaign

/**
 * Being internal, these holders are visible only within the module.
 */
internal object AdvertisingBehavior {

    /**
     * Holds the two direct-reward contracts: one that retrieves a reward and one that posts it.
     */
    class Banner(private val behaviorContext: BehaviorContext) {

        /**
         * The default lazy mode is synchronized, so concurrent first reads construct only one
         * RetrieveDirectReward.
         */
        val retrieveDirectReward: RetrieveDirectReward by lazy {
            RetrieveDirectReward(behaviorContext = this.behaviorContext)
        }

        val postDirectReward: PostDirectReward by lazy {
            PostDirectReward(behaviorContext = this.behaviorContext)
        }

    }

    /**
     * Holds the participate, complete and campaign-retrieval contracts. None of them is
     * constructed until its property is first read.
     */
    class RewardCPC(private val behaviorContext: BehaviorContext) {
        val postParticipate: PostParticipate by lazy {
            PostParticipate(behaviorContext = this.behaviorContext)
        }
        val putComplete: PutComplete by lazy {
            PutComplete(behaviorContext = this.behaviorContext)
        }
        val retrieveCampaign: RetrieveCampaign by lazy {
            RetrieveCampaign(behaviorContext = this.behaviorContext)
        }
    }

    /**
     * Holds eight contracts covering click, close, conversion and impression posts, plus reward,
     * list, tab and main retrievals. Creating an Ofw instance builds none of them up front.
     */
    class Ofw(private val behaviorContext: BehaviorContext) {
        val postClick: PostClick by lazy {
            PostClick(behaviorContext = this.behaviorContext)
        }

        val postClose: PostClose by lazy {
            PostClose(behaviorContext = this.behaviorContext)
        }

        val postConversion: PostConversion by lazy {
            PostConversion(behaviorContext = this.behaviorContext)
        }

        val postImpression: PostImpression by lazy {
            PostImpression(behaviorContext = this.behaviorContext)
        }

        val retrieveAvailableReward: RetrieveAvailableReward by lazy {
            RetrieveAvailableReward(behaviorContext = this.behaviorContext)
        }

        val retrieveList: RetrieveList by lazy {
            RetrieveList(behaviorContext = this.behaviorContext)
        }

        val retrieveTabs: RetrieveTabs by lazy {
            RetrieveTabs(behaviorContext = this.behaviorContext)
        }

        val retrieveMain: RetrieveMain by lazy {
            RetrieveMain(behaviorContext = this.behaviorContext)
        }
    }

    /**
     * Holds a single contract. Two AdUnit instances with different contexts each create their own
     * RetrieveAdsUnit.
     */
    class AdUnit(private val behaviorContext: BehaviorContext) {
        val retrieveAdsUnit: RetrieveAdsUnit by lazy {
            RetrieveAdsUnit(behaviorContext = this.behaviorContext)
        }
    }

}
