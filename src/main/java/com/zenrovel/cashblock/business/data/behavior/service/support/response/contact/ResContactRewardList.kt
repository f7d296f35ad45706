/*
 * Turns a JSON array response into a list of RewardContactRewardData entries. A caller runs mapper
 * with the raw response text, which is parsed as a JSONArray and handed to until together with
 * addContactReward. Each JSONObject that reaches addContactReward becomes one entry appended to
 * result. Nothing clears result, so it keeps growing across mapper calls on the same instance.
 */
package com.zenrovel.cashblock.business.data.behavior.service.support.response.contact

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.support.entity.RewardContactRewardData
import com.zenrovel.cashblock.domain.support.extension.toDateTimeValue
import com.zenrovel.cashblock.domain.support.extension.toIntValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import com.zenrovel.cashblock.domain.support.extension.until
import com.goggles.Native
import org.json.JSONArray
import org.json.JSONObject

internal class ResContactRewardList : BehaviorFactory() {

    /**
     * Starts empty, and only addContactReward adds to it.
     */
    val result: MutableList<RewardContactRewardData> = mutableListOf()

    override fun mapper(responseValue: String) {
        // JSONArray's constructor throws JSONException when the text is not a JSON array, before
        // anything is added to result.
        JSONArray(responseValue).until(::addContactReward)
    }

    /**
     * codeId and integerValue are read as integers, replyAt as a date-time, and the other fields
     * as strings.
     */
    private fun addContactReward(`object`: JSONObject) {
        this.result.add(
            RewardContactRewardData(
                id = `object`.toStringValue(Native.a("000019b5d3b17af411e1ef65148cb8035e374ee5")),
                uid = `object`.toStringValue(Native.a("000018dfb26abc37fcce4687dc838a902feea46c")),
                message = `object`.toStringValue(Native.a("000008735372b4611d360e7738617645e8db0e65")),
                codeId = `object`.toIntValue(Native.a("000010cd1074d8744aa35775a16fa57ac295f415")),
                integerValue = `object`.toIntValue(Native.a("000019b73c6b739f3f9b68494be588a6cff203cf")),
                textValue = `object`.toStringValue(Native.a("000019c07c0f2362da9308ac982183e8cf49fe33")),
                replyAt = `object`.toDateTimeValue(Native.a("000019543c8bb371bebafad2b658775f33ba7d12"))
            )
        )
    }
}
