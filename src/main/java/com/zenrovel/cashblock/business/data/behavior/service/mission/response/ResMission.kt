/*
 * Parses a mission response body into a MissionData. mapper builds a JSONObject from the raw
 * string, reads the top-level fields under keys resolved through Native.a, and hands the nested
 * array to makeStateItems, which turns each element into a MissionStateData. The parsed value is
 * exposed through result, which stays an empty MissionData() until mapper completes.
 */
package com.zenrovel.cashblock.business.data.behavior.service.mission.response

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.mission.entity.MissionData
import com.zenrovel.cashblock.domain.model.mission.entity.MissionStateData
import com.zenrovel.cashblock.domain.support.extension.toBooleanValue
import com.zenrovel.cashblock.domain.support.extension.toDateTimeValue
import com.zenrovel.cashblock.domain.support.extension.toIntValue
import com.zenrovel.cashblock.domain.support.extension.toJSONArrayValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import com.zenrovel.cashblock.domain.support.extension.until
import com.goggles.Native
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal class ResMission : BehaviorFactory() {
    /**
     * Starts as a default MissionData so readers never see null before mapping; only mapper
     * reassigns it, because the setter is private.
     */
    var result = MissionData()
        private set

    /**
     * Returns an empty list when items is null, because the safe call skips the loop entirely;
     * otherwise one MissionStateData is appended per element, in array order. this@apply names the
     * list that apply is building.
     */
    private fun makeStateItems(items: JSONArray?): List<MissionStateData> = mutableListOf<MissionStateData>().apply {
        items?.until { item: JSONObject ->
            this@apply += MissionStateData(
                title = item.toStringValue(Native.a("0000195cf6d6b18de79293dfa5a77664db5db9bb")),
                targetNo = item.toIntValue(Native.a("0000195d153906f2361a6f2c94107b6144db0e572f4bb777467176419dc0ffac542a25f1")),
                targetType = item.toStringValue(Native.a("0000195e601ba3baf6d79ddac54f8ccf49cef29b")),
                isCompleted = item.toBooleanValue(Native.a("0000195ff5b5a50c06c98998d636bbac9b1f4c77")),
                isCompletedToday = item.toBooleanValue(Native.a("0000196005cfb0c57df81551db8b2eab07cfc7b5")),
                isVisibleCheckCompleted = item.toBooleanValue(Native.a("000019613bfceac52e07c1e049e283cb60b431b1")),
            )
        }
    }

    @Throws(JSONException::class)
    override fun mapper(responseValue: String) {
        // A body that is not a JSON object makes this constructor throw JSONException, so result
        // keeps its earlier value.
        val resultJson = JSONObject(responseValue)
        // result is replaced only after every field has been read, so if any read throws partway
        // through, the previous value survives.
        result = MissionData(
            userNo = resultJson.toStringValue(Native.a("00001962518923055927d030140d0f7a55f8dcaa")),
            joinCode = resultJson.toStringValue(Native.a("000019593400a1d14489e936627dfbcd9a14dab6")),
            isNew = resultJson.toBooleanValue(Native.a("000019635afa76dbd43c6ba918537f82bceaa256")),
            joinedAt = resultJson.toDateTimeValue(Native.a("00001964ae5e3dc0a79d3091912db0b318d02266b2b8e1ca74bd312af863a3dede8ae925")),
            title = resultJson.toStringValue(Native.a("000019650c9e89ed1b2aa69e7290cd4163f9c822")),
            description = resultJson.toStringValue(Native.a("00001966713e796afbb6894d4a5525f2c8226f0a")),
            ctaTitle = resultJson.toStringValue(Native.a("000019674b1c5764c7732e2fa0bfcda70628a840")),
            items = makeStateItems(resultJson.toJSONArrayValue(Native.a("0000196883428670ba7a057102a5092001959186debce02a7312624d04c8a57c10ba6fae")))
        )
    }
}
