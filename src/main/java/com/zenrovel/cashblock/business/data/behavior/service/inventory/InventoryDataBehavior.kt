/*
 * Groups the ticket inventory calls. A Ticket built from a BehaviorContext creates RetrieveBalance
 * and RetrieveHistory on first access, reuses each one after that, and passes that same context to
 * both.
 */
package com.zenrovel.cashblock.business.data.behavior.service.inventory

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.service.inventory.contract.ticket.RetrieveBalance
import com.zenrovel.cashblock.business.data.behavior.service.inventory.contract.ticket.RetrieveHistory

internal object InventoryDataBehavior {

    class Ticket(private val behaviorContext: BehaviorContext) {

        val retrieveBalance: RetrieveBalance by lazy { RetrieveBalance(behaviorContext) }

        val retrieveHistory: RetrieveHistory by lazy { RetrieveHistory(behaviorContext) }

    }

}
