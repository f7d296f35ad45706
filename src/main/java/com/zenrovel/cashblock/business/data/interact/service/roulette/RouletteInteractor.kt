/*
 * Exposes roulette operations to callers: joining a roulette, posting a ranking message, fetching
 * one roulette, the roulette list and the ranking list. Every method takes the same path. Its
 * arguments go to the matching call on a lazily built RouletteDataBehavior.Roulette. The
 * behavior's BehaviorResult and the caller's callback then go to the inherited sendResponse. Apart
 * from the behavior, the class keeps no state between calls.
 */
package com.zenrovel.cashblock.business.data.interact.service.roulette

import android.content.Context
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.roulette.RouletteDataBehavior
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataContract
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataResult
import com.zenrovel.cashblock.domain.basement.block.IBlockConfig
import com.zenrovel.cashblock.domain.model.roulette.entity.RankingMessageData
import com.zenrovel.cashblock.domain.model.roulette.entity.RouletteData
import com.zenrovel.cashblock.domain.model.roulette.entity.RouletteParticipateData

internal object RouletteInteractor {

    internal class Roulette(
        private val context: Context,
        private val blockConfig: IBlockConfig,
    ) : InteractDataContract(context, blockConfig) {

        /**
         * Created from behaviorContext on first use, and only once under Kotlin's default lazy.
         * Every method below shares this one instance.
         */
        private val behavior by lazy { RouletteDataBehavior.Roulette(behaviorContext) }

        /**
         * Sends rouletteId unchanged and reports the resulting RouletteParticipateData through
         * sendResponse.
         */
        fun postParticipate(rouletteId: String, result: (InteractDataResult<RouletteParticipateData>) -> Unit) {
            fun resultBehavior(v: BehaviorResult<RouletteParticipateData>) = sendResponse(v, result)
            behavior.postParticipate(rouletteId) { resultBehavior(it) }
        }

        /**
         * The result type is Unit, so the callback's InteractDataResult carries no payload data,
         * only what sendResponse builds from the outcome.
         */
        fun postRankingMessage(
            participateId: String,
            message: String,
            result: (InteractDataResult<Unit>) -> Unit
        ) {
            fun resultBehavior(v: BehaviorResult<Unit>) = sendResponse(v, result)
            behavior.postRankingMessage(participateId, message) { resultBehavior(it) }
        }

        fun retrieve(rouletteId: String, result: (InteractDataResult<RouletteData>) -> Unit) {
            fun resultBehavior(v: BehaviorResult<RouletteData>) = sendResponse(v, result)
            behavior.retrieve(rouletteId) { resultBehavior(it) }
        }

        /**
         * Takes no filter or paging arguments, so the list is whatever the behavior returns for a
         * bare request.
         */
        fun retrieveList(result: (InteractDataResult<List<RouletteData>>) -> Unit) {
            fun resultBehavior(v: BehaviorResult<List<RouletteData>>) = sendResponse(v, result)
            behavior.retrieveList { resultBehavior(it) }
        }

        fun retrieveRankingList(result: (InteractDataResult<List<RankingMessageData>>) -> Unit) {
            fun resultBehavior(v: BehaviorResult<List<RankingMessageData>>) = sendResponse(v, result)
            behavior.retrieveRankingList { resultBehavior(it) }
        }

    }

}
