/*
 * Holds a ticket balance, which is zero when none is given.
 */
package com.zenrovel.cashblock.domain.model.Ticket.entity

data class TicketBalanceData(
    val balance: Int = 0,
)
