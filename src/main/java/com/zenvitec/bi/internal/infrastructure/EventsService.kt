/*
 * Retrofit API that posts a JSON body of events to a path supplied on each call.
 */
package com.zenvitec.bi.internal.infrastructure

import com.zenvitec.bi.internal.data.model.event.EventResponse
import com.google.gson.JsonObject

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface EventsService {
    /**
     * By default Retrofit URL-encodes Path values, so a '/' in eventPostUrl is escaped.
     */
    @POST("{event_post_url}")
    suspend fun postEvents(@Path("event_post_url") eventPostUrl: String, @Body eventRequest: JsonObject): Response<EventResponse>
}
