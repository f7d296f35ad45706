/*
 * Fetches the ticket balance with a GET request through BehaviorExecutor and reports it to a
 * callback. Each invoke builds a new executor from the shared BehaviorContext with a bearer token
 * type and runs it at once. The executor's IResponse turns a failure into
 * BehaviorResult.postFailure and turns a parsed ResBalance into BehaviorResult.postSuccess of its
 * result.
 */
package com.zenrovel.cashblock.business.data.behavior.service.inventory.contract.ticket

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.inventory.response.ticket.ResBalance
import com.zenrovel.cashblock.domain.model.Ticket.entity.TicketBalanceData
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.goggles.Native

internal class RetrieveBalance(private val behaviorContext: BehaviorContext) {

    operator fun invoke(
        response: (BehaviorResult<TicketBalanceData>) -> Unit
    ) {
// #region : DATA BEHAVIOR -- REQUEST
        val ticketBalanceBehavior by lazy {
            BehaviorExecutor(
                context = behaviorContext.context,
                appId = behaviorContext.appId,
                tokenType = BlockNetworkTokenType.BLOCK_BEARER,
                behaviorVerifier = behaviorContext.behaviorVerifier,
                path = Native.a("00001947624b072558591550a4e2c04c9c3e09f830748f512a563fe088a5c5366fbee897"),
                tag = Native.a("000018d89f92893f4b24ef8a32dd7b07dcf6629b"),
                method = BehaviorExecutor.Method.GET,
                responseClass = ResBalance::class.java,
                iResponse = object : BehaviorExecutor.IResponse<ResBalance> {
                    override fun onFailure(failure: BehaviorExecutor.Failure) {
                        response.invoke(BehaviorResult.postFailure(failure))
                    }

                    // Only ResBalance.result reaches the caller; the rest of the response object
                    // is dropped here.
                    override fun onSuccess(success: ResBalance) {
                        response.invoke(BehaviorResult.postSuccess(success.result))
                    }
                }
            )
        }

        // Reading the lazy delegate here is what builds the executor, so construction and
        // execution happen in the same step.
        ticketBalanceBehavior.execute()
// #endregion
    }

}
