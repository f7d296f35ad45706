/*
 * Groups the feed network calls behind one holder. A Feed built from a BehaviorContext creates
 * each call object on first access and reuses it afterwards, and both call objects share that one
 * context.
 */
package com.zenrovel.cashblock.business.data.behavior.service.feed

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.service.feed.contract.PostParticipate
import com.zenrovel.cashblock.business.data.behavior.service.feed.contract.RetrieveList

object FeedDataBehavior {

    internal class Feed(
        private val behaviorContext: BehaviorContext,
    ) {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first reads still get a single
         * instance.
         */
        val postParticipate : PostParticipate by lazy {
            PostParticipate(behaviorContext)
        }

        val retrieveList : RetrieveList by lazy {
            RetrieveList(behaviorContext)
        }
    }
}
