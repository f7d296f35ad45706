/*
 * Offers ticket inventory lookups, the current balance and a paged history, through a lazily built
 * InventoryDataBehavior.Ticket. The behavior is made from the contract's behaviorContext on first
 * use. Each result goes through sendResponse before reaching the caller's callback.
 */
package com.zenrovel.cashblock.business.data.interact.service.inventory

import android.content.Context
import com.zenrovel.cashblock.business.data.behavior.service.inventory.InventoryDataBehavior
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataContract
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataResult
import com.zenrovel.cashblock.domain.basement.block.IBlockConfig
import com.zenrovel.cashblock.domain.model.Ticket.entity.TicketBalanceData
import org.joda.time.DateTime

internal object InventoryInteractor {

    internal class Ticket(
        private val context: Context,
        private val blockConfig: IBlockConfig,
    ) : InteractDataContract(context, blockConfig) {
        private val behavior: InventoryDataBehavior.Ticket by lazy { InventoryDataBehavior.Ticket(behaviorContext) }

        /**
         * Takes no parameters, and the result is typed as TicketBalanceData.
         */
        fun retrieveBalance(callback: (InteractDataResult<TicketBalanceData>) -> Unit) = behavior.retrieveBalance.invoke { result -> sendResponse(result, callback) }

        /**
         * range is a single DateTime, and page and pageSize are passed on unchecked. The callback
         * is typed InteractDataResult<*>, so callers get no typed payload from this layer.
         */
        fun retrieveHistory(range: DateTime, page: Int, pageSize: Int, callback: (InteractDataResult<*>) -> Unit) = behavior.retrieveHistory.invoke(range, page, pageSize) { result -> sendResponse(result, callback) }
    }
}
