/*
 * Converts one impression response into OfwImpressionItemData stored in result. Most fields are
 * copied straight from the top-level object. productId and journeyState go through the from
 * lookups on OfwProductType and OfwJourneyStateType, and clickDateTime goes through
 * toDateTimeValue. As in the other response classes, result is assigned only after every field has
 * been read.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.response.ofw

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwImpressionItemData
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwJourneyStateType
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwProductType
import com.zenrovel.cashblock.domain.support.extension.toDateTimeValue
import com.zenrovel.cashblock.domain.support.extension.toIntValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import com.goggles.Native
import org.json.JSONObject

internal class ResOfwImpression : BehaviorFactory() {
    /**
     * Stays the default OfwImpressionItemData until mapper finishes, so callers reading it earlier
     * get that default.
     */
    var result = OfwImpressionItemData()
        private set

    override fun mapper(responseValue: String) {
        val resultValue = JSONObject(responseValue)

        // contactState is the only read here given an explicit fallback, -1; the other int reads,
        // including state and reward, rely on toIntValue's own handling. reward uses the same key
        // argument as the reward in ResBannerDirectReward. journeyState is looked up from an int,
        // while productId is looked up from a string.
        result = OfwImpressionItemData(
            advertiseId = resultValue.toStringValue(Native.a("000018dfb26abc37fcce4687dc838a902feea46c")),

            productId = OfwProductType.from(
                resultValue.toStringValue(
                    Native.a("0000190394d4e9b71eee892214c0d3f78b842554")
                )
            ),
            title = resultValue.toStringValue(Native.a("000008735372b4611d360e7738617645e8db0e65")),
            displayTitle = resultValue.toStringValue(Native.a("00001904e7ee6736364d38f002a1abdb37877749")),
            iconUrl = resultValue.toStringValue(Native.a("000019054544bfb20d5a003e12d3c82dec90d9e4")),
            state = resultValue.toIntValue(Native.a("000010cd1074d8744aa35775a16fa57ac295f415")),
            actionName = resultValue.toStringValue(
                Native.a("00001906abbe38590ff657beb9fbda017defef95")
            ),

            userGuide = resultValue.toStringValue(Native.a("00001907a9cbddc7e854ec9bdfaffe9a47ac5edc")),
            reward = resultValue.toIntValue(Native.a("00001901d03986762337031ce159081f9504243b")),

            packageName = resultValue.toStringValue(Native.a("000019080b95de5993472f2d14881e5766d9cfab")),
            impressionId = resultValue.toStringValue(Native.a("000018e074082e64cd1c2045de1d4c366b7d3d6e")),
            actionGuide = resultValue.toStringValue(Native.a("00001909b16c7ed0f62050a9faf630296caaa98c")),

            journeyState = OfwJourneyStateType.from(
                resultValue.toIntValue(
                    Native.a("0000190a2e34415bd591076740204e03aa129843")
                )
            ),
            clickId = resultValue.toStringValue(Native.a("000018ea80d7a4c501d5f2b2ba9975c62750d176")),
            clickDateTime = resultValue.toDateTimeValue(Native.a("0000190bfea5c13a2964e0739536d920ba1d16c4")),
            contactState = resultValue.toIntValue(Native.a("0000190c45a08c4582dfc389696ef9e5ff9501b4"), -1),
        )
    }
}
