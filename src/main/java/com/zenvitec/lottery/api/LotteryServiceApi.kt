/*
 * Retrofit endpoints for the lottery server: draw a ticket for a request body, or fetch the active
 * ticket.
 */
package com.zenvitec.lottery.api

import com.zenvitec.lottery.model.V1DrawLotteryTicketRequest
import com.zenvitec.lottery.model.V1LotteryTicket
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface LotteryServiceApi {
    /**
     * Paths are relative to the Retrofit base URL.
     */
    @POST("lottery_tickets/draw")
    fun drawLotteryTicket(@Body body: V1DrawLotteryTicketRequest): Observable<V1LotteryTicket>

    @GET("lottery_tickets/active")
    fun getActiveLotteryTicket(): Observable<V1LotteryTicket>
}
