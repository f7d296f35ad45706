/*
 * Parses a ranking response body, a JSON array, into RankingMessageData items that hold a
 * nickname, a reward text and a creation time. BehaviorFactory is given the response string
 * through mapper, and callers read the parsed items through result.
 */
package com.zenrovel.cashblock.business.data.behavior.service.roulette.response

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.roulette.entity.RankingMessageData
import com.zenrovel.cashblock.domain.support.extension.toDateTimeValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import com.zenrovel.cashblock.domain.support.extension.until
import com.goggles.Native

import org.json.JSONArray

internal class ResRankingList : BehaviorFactory() {

    /**
     * Items pile up across mapper calls because the list is never cleared. result exposes this
     * same list.
     */
    private val items: MutableList<RankingMessageData> = mutableListOf()

    val result: List<RankingMessageData>
        get() = items

    override fun mapper(responseValue: String) {
        // The JSONArray constructor throws when the body is not an array. Each element that until
        // yields becomes one RankingMessageData appended to items.
        JSONArray(responseValue).until { item ->
            items.add(
                RankingMessageData(
                    nickname = item.toStringValue(Native.a("000019ae2e74584ac671ff0319dadcfd770edce8")),
                    rewardText = item.toStringValue(Native.a("000019afaa0b2783fbe29efbfcf1fc1fc5bf39d7")),
                    createDateTime = item.toDateTimeValue(Native.a("000019543c8bb371bebafad2b658775f33ba7d12")),
                )
            )
        }
    }
}
