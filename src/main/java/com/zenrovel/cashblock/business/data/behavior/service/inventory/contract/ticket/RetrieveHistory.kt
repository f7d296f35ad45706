/*
 * Fetches ticket history entries for a given day with a GET request through BehaviorExecutor.
 * invoke packs the date parts plus count and offset into a query map, builds a new executor with a
 * bearer token type from the shared BehaviorContext, and runs it. A failure goes to the callback
 * as BehaviorResult.postFailure, and a parsed ResHistory goes as postSuccess of its result list,
 * which may be null.
 */
package com.zenrovel.cashblock.business.data.behavior.service.inventory.contract.ticket

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.inventory.response.ticket.ResHistory
import com.zenrovel.cashblock.domain.model.Ticket.entity.TicketHistoryData
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.goggles.Native
import org.joda.time.DateTime

internal class RetrieveHistory(private val behaviorContext: BehaviorContext) {

    operator fun invoke(
        searchDate: DateTime,
        count: Int,
        offset: Int,
        response: (BehaviorResult<List<TicketHistoryData>?>) -> Unit
    ) {
// #region : DATA BEHAVIOR -- REQUEST
        val requestQuery: HashMap<String, Int>? = hashMapOf<String, Int>().apply {
            // The date is split into separate integer fields taken in the DateTime's own zone.
            // Joda's monthOfYear is 1-based, so March is sent as 3, and dayOfMonth is the plain
            // day number.
            put(Native.a("0000194921f57db7090e2eb5e787a78992374b18"), searchDate.year)
            put(Native.a("0000194ae23c345a2e70a30df96d0cb6ab65d333"), searchDate.monthOfYear)
            put(Native.a("0000194bb134cacf5815b90972c787a80c07e5c9"), searchDate.dayOfMonth)
            // count and offset are sent exactly as given; nothing here checks their range.
            put(Native.a("0000194c64e0f05c19b1abcb5d67fce26dbc2035"), count)
            put(Native.a("0000194d7ffa5449208b7e4f0e7f4cd1d3fc74d7"), offset)
        }

        val ticketHistoryBehavior by lazy {
            BehaviorExecutor(
                context = behaviorContext.context,
                appId = behaviorContext.appId,
                tokenType = BlockNetworkTokenType.BLOCK_BEARER,
                behaviorVerifier = behaviorContext.behaviorVerifier,
                path = Native.a("0000194e624b072558591550a4e2c04c9c3e09f838a88d56798c6bcde7cc9fd5e5a4dee4"),
                tag = Native.a("000018d89f92893f4b24ef8a32dd7b07dcf6629b"),
                method = BehaviorExecutor.Method.GET,
                params = requestQuery,
                responseClass = ResHistory::class.java,
                iResponse = object : BehaviorExecutor.IResponse<ResHistory> {
                    override fun onFailure(failure: BehaviorExecutor.Failure) {
                        response.invoke(BehaviorResult.postFailure(failure))
                    }

                    override fun onSuccess(success: ResHistory) {

                        response.invoke(BehaviorResult.postSuccess(success.result))
                    }
                }
            )
        }

        // Reading the lazy delegate here builds the executor and starts the request in a single
        // step.
        ticketHistoryBehavior.execute()
// #endregion
    }

}
