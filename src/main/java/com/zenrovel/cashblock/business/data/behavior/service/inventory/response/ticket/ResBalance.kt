/*
 * Turns a JSON array response into a single ticket balance. Each entry's type string is compared
 * with one fixed value read from Native.a, and the amount of a matching entry becomes the balance
 * that callers read from result after mapper has run.
 */
package com.zenrovel.cashblock.business.data.behavior.service.inventory.response.ticket

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.Ticket.entity.TicketBalanceData
import com.zenrovel.cashblock.domain.support.extension.toIntValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import com.zenrovel.cashblock.domain.support.extension.until
import com.goggles.Native
import org.json.JSONArray

internal class ResBalance: BehaviorFactory() {
    /**
     * The setter is private, so only mapper can replace this value. Before any mapping, the value
     * is a default TicketBalanceData.
     */
    var result = TicketBalanceData()
        private set

    override fun mapper(responseValue: String) {
        // This stays 0 when the array is empty or no entry matches, so result then reports a zero
        // balance.
        var balanceValue = 0
        // the last matching entry wins
        JSONArray(responseValue).until {
            val value: String = it.toStringValue(Native.a("0000194f04a98b1b7ac786f17fb5e58cded00728"))
            if (value == Native.a("00001950d1c2c967a2b34aa405bc76ae534c1cd54a0ab9ccabc38e86b3726edc16ea9d229145daa2c89b41b7e238f8305c5688be")) {
                balanceValue = it.toIntValue(key = Native.a("0000194d7ffa5449208b7e4f0e7f4cd1d3fc74d7"))
            }
        }
        // Each call builds a new object rather than merging into the old one, so a second mapper
        // call discards the earlier balance.
        result = TicketBalanceData(
            balance = balanceValue
        )
    }
}
