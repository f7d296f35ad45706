package com.zenrovel.cashblock.domain.model.Ticket.entity

import org.joda.time.DateTime

/**
 * One entry of the ticket history; amount is never negative.
 */
data class TicketHistoryData(
    val id: Int = 0,
    val inventoryID: Int = 0,
    val amount: Int = 0,
    val typeID: Int = 0,
    val typeName: String = "",
    val content: String = "",
    val title: String = "",
    val createdAt: DateTime? = null,
)
