/*
 * Parses a single roulette entry from a JSON object response into RouletteData. It reads the same
 * fields in the same way as ResRouletteList, but for one object instead of an array. mapper fills
 * resultData, adjusting the colour string and deriving the ticket cost through
 * makeUseTicketAmount, and result hands that object back.
 */
package com.zenrovel.cashblock.business.data.behavior.service.roulette.response

import android.graphics.Color
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.roulette.entity.RouletteData
import com.zenrovel.cashblock.domain.support.extension.toIntValue
import com.zenrovel.cashblock.domain.support.extension.toJSONArrayValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import com.zenrovel.cashblock.domain.support.extension.until
import com.goggles.Native

import org.json.JSONArray
import org.json.JSONObject

class ResRouletteView : BehaviorFactory() {
    /**
     * Holds a default RouletteData until mapper replaces it. Each mapper call overwrites the value
     * instead of accumulating.
     */
    private var resultData: RouletteData = RouletteData()

    val result: RouletteData
        get() = resultData

    override fun mapper(responseValue: String) {
        val item = JSONObject(responseValue)
        // The default string is used when the colour field is missing. Either way, the prefix
        // constant is added if the text lacks it.
        var bgColorValue = item.toStringValue(Native.a("000019b008e8916578ee7f63bfeae2986a724688"), Native.a("000019b1cf452a03d14c1c5e813ecba1493ab886"))
        if (!bgColorValue.contains(Native.a("0000046ee98889d2b7057ea188bac4f967029c37"))) {
            bgColorValue = Native.a("0000046ee98889d2b7057ea188bac4f967029c37") + bgColorValue
        }
        resultData = RouletteData(
            rouletteId = item.toStringValue(Native.a("000019a791392c9b1271d18633b98b69c70829b7")),
            title = item.toStringValue(Native.a("000008735372b4611d360e7738617645e8db0e65")),
            displayTitle = item.toStringValue(Native.a("00001904e7ee6736364d38f002a1abdb37877749")),
            imageUrl = item.toStringValue(Native.a("000018fa08057e20dce489ee91f125569a1dc282")),
            iconUrl = item.toStringValue(Native.a("000019054544bfb20d5a003e12d3c82dec90d9e4")),
            useTicketAmount = makeUseTicketAmount(
                item.toJSONArrayValue(Native.a("000019b2ee71c2f7ad666a9fb6f3e491b08951953fe1c6021a674ccc9bbdbb04bedebd8b"))
            ),
            titleTextColor = (try {
                Color.parseColor(bgColorValue)
            } catch (ex: Exception) {
                // An unparseable colour does not fail the response, because the default colour
                // string is parsed instead. An exception escapes mapper only if that default also
                // fails to parse.
                Color.parseColor(Native.a("000019b1cf452a03d14c1c5e813ecba1493ab886"))
            })
        )
    }

    /**
     * Yields 0 for a null array or one with no matching entry. Otherwise it yields the amount of
     * the last match, so matching entries with amounts 2 and 4 give 4.
     */
    private fun makeUseTicketAmount(participateItems: JSONArray?): Int {
        var value = 0
        if (participateItems != null) {
            participateItems.until { item ->
                if (item.toStringValue(Native.a("0000194f04a98b1b7ac786f17fb5e58cded00728")) == Native.a("00001950d1c2c967a2b34aa405bc76ae534c1cd54a0ab9ccabc38e86b3726edc16ea9d229145daa2c89b41b7e238f8305c5688be")) {
                    value = item.toIntValue(Native.a("00001952942bc546c3ba22985c5451ad7dbfb84c"))
                }
            }
        }
        return value
    }
}
