/*
 * Maps a click response into OfwClickData, with a click id and a landing URL, and keeps it in
 * result.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.response.ofw

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwClickData
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import com.goggles.Native
import org.json.JSONObject

internal class ResOfwClick : BehaviorFactory() {

    var result = OfwClickData()
        private set

    /**
     * landingUrl is read with the same key argument that ResAdsUnit uses for a house unit's unit
     * field. clickId uses the same key as clickId in ResOfwImpression.
     */
    override fun mapper(responseValue: String) {
        val resultValue = JSONObject(responseValue)

        result = OfwClickData(
            clickId = resultValue.toStringValue(
                Native.a("000018ea80d7a4c501d5f2b2ba9975c62750d176")
            ),
            landingUrl = resultValue.toStringValue(
                Native.a("000018fb035f90cd5291dacd51dda2b903eedbf1")
            )
        )
    }
}
