/*
 * Parses the offerwall main page, a top-level JSON array, into OfwMainData sections that keep the
 * array's order. Each section's items are read by ResOfwList.mapItems.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.response.ofw

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwMainData
import com.zenrovel.cashblock.domain.support.extension.toJSONArrayValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import com.zenrovel.cashblock.domain.support.extension.until
import org.json.JSONArray

internal class ResOfwMain : BehaviorFactory() {
    val result = mutableListOf<OfwMainData>()

    override fun mapper(responseValue: String) {
        // JSONArray throws JSONException if the answer is not an array; a missing items array
        // gives a section with no items.
        JSONArray(responseValue).until {
            result += OfwMainData(
                sectionId = it.toStringValue("sectionId"),
                sectionTitle = it.toStringValue("sectionTitle"),
                items = ResOfwList.mapItems(it.toJSONArrayValue("items")),
            )
        }
    }
}
