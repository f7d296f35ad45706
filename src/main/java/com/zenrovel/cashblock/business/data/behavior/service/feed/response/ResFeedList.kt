/*
 * Parses a feed response JSON string into a FeedData that holds a cursor string and a list of
 * FeedItemsData. mapper builds a JSONObject, reads the cursor and the items array, then passes the
 * array to until with a FeedItemMapper. That inner class appends one FeedItemsData to the shared
 * itemsDataList field for each JSONObject it is given, and mapper finally wraps that list in
 * result. Callers read result after mapper returns; until then it holds an empty FeedData.
 */
package com.zenrovel.cashblock.business.data.behavior.service.feed.response

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.feed.entity.FeedADType
import com.zenrovel.cashblock.domain.model.feed.entity.FeedCreativeData
import com.zenrovel.cashblock.domain.model.feed.entity.FeedData
import com.zenrovel.cashblock.domain.model.feed.entity.FeedItemsData
import com.zenrovel.cashblock.domain.model.feed.entity.FeedRewardConditionType
import com.zenrovel.cashblock.domain.support.extension.toBooleanValue
import com.zenrovel.cashblock.domain.support.extension.toIntValue
import com.zenrovel.cashblock.domain.support.extension.toJSONObjectValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import com.zenrovel.cashblock.domain.support.extension.until
import com.goggles.Native
import org.json.JSONArray
import org.json.JSONObject

class ResFeedList : BehaviorFactory() {

    /**
     * Starts as a default FeedData and is replaced only when mapper gets to its last line, so a
     * parse error leaves the previous value in place.
     */
    var result: FeedData = FeedData()

    /**
     * Filled by FeedItemMapper while mapper runs, then handed to result as its items list.
     */
    private val itemsDataList = mutableListOf<FeedItemsData>()

    /**
     * Copies each element, in array order, into a new list through getString; a null array gives
     * an empty list rather than null.
     */
    private fun makeImpressionUrls(impressionUrls: JSONArray?): List<String> {
        val returnValue = mutableListOf<String>()
        if (impressionUrls != null) {
            for (index in 0 until impressionUrls.length()) {
                val impressionUrl = impressionUrls.getString(index)
                returnValue.add(impressionUrl)
            }
        }
        return returnValue
    }

    override fun mapper(responseValue: String) {
        // The JSONObject constructor throws JSONException on malformed text, so nothing below runs
        // and result keeps its old value.
        val responseJSONObject = JSONObject(responseValue)
        val onexId = responseJSONObject.toStringValue(Native.a("000015a21bd0f15a1e3c7c5ee46d9d85095692fb"))
        // getJSONArray throws JSONException when the key is missing or is not an array, which
        // aborts the whole parse.
        val itemsJSONArray = responseJSONObject.getJSONArray(Native.a("00001913a5a25e9144a16efc851c7c14caaf0106"))
        // FeedItemMapper is an inner class, so every JSONObject that until passes to it ends up in
        // this instance's itemsDataList.
        itemsJSONArray.until(FeedItemMapper())
        result = FeedData(cursor = onexId, items = itemsDataList)
    }

    /**
     * Implements the function type directly so that an instance can be passed to until as a plain
     * (JSONObject) -> Unit.
     */
    private inner class FeedItemMapper : (JSONObject) -> Unit {
        override fun invoke(item: JSONObject) {
            this.mapItem(item)
        }

        /**
         * Builds one FeedItemsData per item and appends it. impressionUrls is read with
         * getJSONArray, so an item without that array throws and stops the whole parse. creative
         * is read with toJSONObjectValue; when that returns null, creative stays null and none of
         * the creative keys are read.
         */
        private fun mapItem(item: JSONObject) {
// #region : MAPPING
            itemsDataList.add(
                FeedItemsData(
                    id = item.toStringValue(Native.a("0000061cb0d00ccc40d60dc708414b9aab774d98")),
                    name = item.toStringValue(Native.a("000008a4ce11488d438067f9ed6593070de7b2b4")),
                    impressionUrls = makeImpressionUrls(item.getJSONArray(Native.a("0000193cace432832e99883e639fcfb9443c5325"))),
                    reward = item.toIntValue(Native.a("00001901d03986762337031ce159081f9504243b")),
                    rewardCondition = FeedRewardConditionType.from(item.toStringValue(Native.a("0000193d6294347ab857eaacbfc457ee8f9e4bf0b9a1a6ea402a0859bcfe60d2e226a0ea"))),
                    checkParticipationUrl = item.toStringValue(Native.a("0000193e9f3435618f7a75f73878d26ad96264be499749686c134c711191fe5587078d76")),
                    type = FeedADType.from(item.toStringValue(Native.a("0000084ea80c6b1d660a0efc3f33971b22f31dde"))),
                    creative = item.toJSONObjectValue(Native.a("0000193fb6aefbdc9adb600cc53097a7f65d4a60"))?.let { creativeItem ->
                        FeedCreativeData(
                            title = creativeItem.toStringValue(Native.a("000008735372b4611d360e7738617645e8db0e65")),
                            description = creativeItem.toStringValue(Native.a("000019402daf1cb323e56fe309afc72d6cf69e16")),
                            clickUrl = creativeItem.toStringValue(Native.a("0000194180381812f573caa4bb9952e48c48fdb7")),
                            callToAction = creativeItem.toStringValue(Native.a("00001942ad1998c6c69d6e7d1b16c4ba989baf72")),
                            width = creativeItem.toIntValue(Native.a("0000048133f03ffb44ce65df4864731e0a296568")),
                            height = creativeItem.toIntValue(Native.a("000004826efda961ab5d4fb9b721f25f48bafc83")),
                            iconUrl = creativeItem.toStringValue(Native.a("00001943b338445c4d2472d96a3b4b70db514cd7")),
                            imageUrl = creativeItem.toStringValue(Native.a("00001944cc7f5371a4eb63e0c7ea287f410de0d4")),
                            isDeeplink = creativeItem.toBooleanValue(Native.a("000019454f579859a7e957736a6712e96535325d"))
                        )
                    },
                    payload = item.toStringValue(Native.a("0000192f2d0e317d12142f5f450a42d3bc1355e7"))
                )
            )
// #endregion
        }
    }

}
