/*
 * Parses a roulette participation response, a single JSON object, into RouletteParticipateData
 * holding the participation id, reward id, reward grade and reward text. BehaviorFactory hands the
 * body to mapper, and result returns whatever mapper last stored.
 */
package com.zenrovel.cashblock.business.data.behavior.service.roulette.response

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.roulette.entity.RouletteParticipateData
import com.zenrovel.cashblock.domain.support.extension.toIntValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import com.goggles.Native

import org.json.JSONObject

internal class ResRouletteParticipate : BehaviorFactory() {

    /**
     * Starts as a default RouletteParticipateData, so result returns that default until mapper
     * succeeds.
     */
    private var resultData: RouletteParticipateData = RouletteParticipateData()

    val result: RouletteParticipateData
        get() = resultData

    /**
     * Each call replaces resultData with a fresh object. A body that is not a JSON object makes
     * the JSONObject constructor throw before anything is assigned, which leaves the previous
     * value in place.
     */
    override fun mapper(responseValue: String) {
        (JSONObject(responseValue)).also { participate ->
            resultData = RouletteParticipateData(
                participateID = participate.toStringValue(Native.a("000019aae6b6fb2c04b6a32f0f29a57640ae32e0")),
                rewardId = participate.toStringValue(Native.a("000019b3433da56c67ac723231f0044c8eb2328a")),
                rewardGrade = participate.toIntValue(Native.a("000019b421413ddbae2003bee96fdaed7cbdb9c3")),
                rewardText = participate.toStringValue(Native.a("000019afaa0b2783fbe29efbfcf1fc1fc5bf39d7"))
            )
        }
    }
}
