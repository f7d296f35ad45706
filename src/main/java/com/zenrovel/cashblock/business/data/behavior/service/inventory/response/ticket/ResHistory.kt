/*
 * Maps a JSON object response into a list of TicketHistoryData. It takes the array stored under
 * one key and converts each element, field by field, into an entry in result. The order of result
 * follows the order of the array.
 */
package com.zenrovel.cashblock.business.data.behavior.service.inventory.response.ticket

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.Ticket.entity.TicketHistoryData
import com.zenrovel.cashblock.domain.support.extension.toDateTimeValue
import com.zenrovel.cashblock.domain.support.extension.toIntValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import com.zenrovel.cashblock.domain.support.extension.until
import com.goggles.Native
import org.json.JSONObject
import kotlin.math.abs

class ResHistory: BehaviorFactory() {
    /**
     * This list is only appended to and never cleared, so calling mapper twice on the same
     * instance keeps the entries from both responses.
     */
    val result = mutableListOf<TicketHistoryData>()

    override fun mapper(responseValue: String) {
        // getJSONArray throws JSONException when the key is missing or does not hold an array, so
        // the whole mapping fails rather than giving an empty list.
        val responseJsonAry = JSONObject(responseValue).getJSONArray(Native.a("00001955693c862790dd6ac64bed75893d006928"))
        // item to ticketData
        responseJsonAry.until { item ->
            this.result.add(
                TicketHistoryData(
                    id = item.toIntValue(Native.a("0000084ea80c6b1d660a0efc3f33971b22f31dde"), 0),
                    inventoryID = item.toIntValue(Native.a("0000195174f4dae62e49d96a12b0908b36105725"), 0),
                    amount = abs(item.toIntValue(key = Native.a("00001952942bc546c3ba22985c5451ad7dbfb84c"), 0)),
                    typeID = item.toIntValue(Native.a("00001953eabee5f34c3b01808169f671e9bc3d95"), 0),
                    typeName = item.toStringValue(Native.a("000008735372b4611d360e7738617645e8db0e65")),
                    content = item.toStringValue(Native.a("00000a5fe78be3a9f05681768bf6ac7147218fa1")),
                    title = item.toStringValue(Native.a("000019402daf1cb323e56fe309afc72d6cf69e16")),
                    createdAt = item.toDateTimeValue(key = Native.a("000019543c8bb371bebafad2b658775f33ba7d12"))
                )
            )
        }
    }
}
