/*
 * Groups the roulette network calls behind one BehaviorContext: Roulette holds one instance of
 * each contract class, all built on the same context. Each is created lazily on first access and
 * reused afterwards, so a call that is never used is never constructed.
 */
package com.zenrovel.cashblock.business.data.behavior.service.roulette

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.service.roulette.contract.PostParticipate
import com.zenrovel.cashblock.business.data.behavior.service.roulette.contract.PostRankingMessage
import com.zenrovel.cashblock.business.data.behavior.service.roulette.contract.Retrieve
import com.zenrovel.cashblock.business.data.behavior.service.roulette.contract.RetrieveList
import com.zenrovel.cashblock.business.data.behavior.service.roulette.contract.RetrieveRankingList

internal object RouletteDataBehavior {
    class Roulette(behaviorContext: BehaviorContext) {
        /**
         * by lazy uses the default synchronized mode, so concurrent first reads still build a
         * single instance.
         */
        val postParticipate: PostParticipate by lazy { PostParticipate(behaviorContext) }
        val retrieveList: RetrieveList by lazy { RetrieveList(behaviorContext) }
        val retrieve: Retrieve by lazy { Retrieve(behaviorContext) }

        val postRankingMessage: PostRankingMessage by lazy { PostRankingMessage(behaviorContext) }
        val retrieveRankingList: RetrieveRankingList by lazy { RetrieveRankingList(behaviorContext) }
    }
}
