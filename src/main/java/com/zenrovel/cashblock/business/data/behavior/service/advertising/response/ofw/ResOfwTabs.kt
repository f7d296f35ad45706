/*
 * Parses a top-level JSON array of tabs into OfwTabData entries and sorts them in place.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.response.ofw

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwTabData
import com.zenrovel.cashblock.domain.support.extension.toIntValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import com.zenrovel.cashblock.domain.support.extension.until
import org.json.JSONArray

/**
 * The tabs, in their sort order.
 */
internal class ResOfwTabs : BehaviorFactory() {
    val result = mutableListOf<OfwTabData>()

    override fun mapper(responseValue: String) {
        JSONArray(responseValue).until {
            result += OfwTabData(
                tabId = it.toStringValue("tabId"),
                tabName = it.toStringValue("tabName"),
                tabSortOrder = it.toIntValue("tabSortOrder"),
            )
        }
        // sortBy is stable and works in place, so tabs with equal tabSortOrder keep the server's
        // order: orders 3, 1, 3 become 1, 3, 3, and the two 3s are not swapped.
        result.sortBy { it.tabSortOrder }
    }
}
