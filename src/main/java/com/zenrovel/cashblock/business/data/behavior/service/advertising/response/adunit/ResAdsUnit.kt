/*
 * Turns an ad-unit response string into one AdsUnitData held in result. mapper parses the text as
 * a JSONObject, reads the top-level strings, and takes advertisingId from a nested object. It
 * passes the placement array to makePlacements, which builds one AdsUnitPlacementData per element
 * and calls makeAdUnitHouse for the house data. result is replaced only after the whole object is
 * built, so a failed parse leaves the earlier value in place.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.response.adunit

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.adunit.entity.AdsPlacementUnit
import com.zenrovel.cashblock.domain.model.adunit.entity.AdsUnitData
import com.zenrovel.cashblock.domain.model.adunit.entity.AdsUnitHouseData
import com.zenrovel.cashblock.domain.model.adunit.entity.AdsUnitPlacementData
import com.zenrovel.cashblock.domain.support.extension.toBooleanValue
import com.zenrovel.cashblock.domain.support.extension.toJSONArrayValue
import com.zenrovel.cashblock.domain.support.extension.toJSONObjectValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import com.zenrovel.cashblock.domain.support.extension.until
import com.goggles.Native
import org.json.JSONArray
import org.json.JSONObject

internal class ResAdsUnit : BehaviorFactory() {
    /**
     * Holds the default AdsUnitData until mapper succeeds, and only mapper can replace it because
     * the setter is private.
     */
    var result = AdsUnitData()
        private set

    /**
     * Returns null whenever the placement is not flagged as a house unit, so house is filled only
     * for house placements; the house and unit strings come from the same placement object that
     * carries the flag.
     */
    private fun makeAdUnitHouse(isHouseUnit: Boolean, json: JSONObject): AdsUnitHouseData? {
        return if (isHouseUnit) {
            AdsUnitHouseData(
                house = json.toStringValue(Native.a("000018fa08057e20dce489ee91f125569a1dc282")),
                unit = json.toStringValue(Native.a("000018fb035f90cd5291dacd51dda2b903eedbf1"))
            )
        } else null
    }

    /**
     * A null array skips the block and gives an empty list rather than null; each object passed to
     * the until block adds exactly one placement.
     */
    private fun makePlacements(jsonArray: JSONArray?): List<AdsUnitPlacementData> {
        return mutableListOf<AdsUnitPlacementData>().apply {
            jsonArray?.until { json ->

                val type: String = json.toStringValue(Native.a("000018f6ed0729dbbec0aaaa75ab858d4a5967f4"))

                // The name field is stored as unitValue, not under a property called name.
                val name: String = json.toStringValue(Native.a("000018f71cf5dab8fd6c5caee8d11741a8247d84"))
                val code: String = json.toStringValue(Native.a("000018f8d377d05d51ba2a5151c301c624d4c333"))
                val isHouse: Boolean = json.toBooleanValue(
                    Native.a("000018f9d9a003ca4f6dd04f66cc59ea6358eafa")
                )
                val house: AdsUnitHouseData? = makeAdUnitHouse(isHouseUnit = isHouse, json = json)
                add(
                    AdsUnitPlacementData(
                        unitId = AdsPlacementUnit.from(type),
                        unitValue = name,
                        code = code,
                        isHouse = isHouse,
                        house = house
                    )
                )
            }
        }
    }

    /**
     * The JSONObject constructor throws JSONException on text that is not a JSON object, and that
     * exception leaves mapper before result is touched.
     */
    override fun mapper(responseValue: String) {
        val resultValue: JSONObject = JSONObject(responseValue)
        val data = AdsUnitData(
            placementAppKey = resultValue.toStringValue(Native.a("0071705d0ec539aa77ca60b5194063012b66f307")),
            appSecret = resultValue.toStringValue(
                Native.a("000018fc09ac0ec3b183e8a9eceab3990ea68239")
            ),
            advertisingId = resultValue.toJSONObjectValue(
                Native.a("000018fd7355493c46f896cb7ef3a1b2e2685687")
            ).let { json: JSONObject? ->
                json?.let {
                    // toStringValue yields a non-null String, so the Elvis fallback applies only
                    // when the nested object is absent, not when its field is missing.
                    it.toStringValue(Native.a("000008a5c39468b5e4422f1e900360e4473fb557"))
                } ?: Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa")
            },
            utmSource = resultValue.toStringValue(Native.a("000018fe4dbf12b4569b537e4f46b58b399f7094")),
            placementList = makePlacements(
                jsonArray = resultValue.toJSONArrayValue(
                    Native.a("000018ff79ee0b59261833c65935572f068ce02a")
                )
            )
        )
        result = data
    }
}
