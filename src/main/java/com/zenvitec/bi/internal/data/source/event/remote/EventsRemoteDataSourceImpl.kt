/*
 * Sends a batch of events to the events server and passes the server's filter list back to the
 * shared EventFilter. saveEvents builds a Retrofit service from the current eventsUrl and headers.
 * It wraps the events in a JSON payload with a formatted timestamp, the app id, the version and
 * the extra params, then posts it. A successful response returns the input events and, when it has
 * a body, hands its event type filter to the EventFilter; any other response returns an empty
 * list.
 */
package com.zenvitec.bi.internal.data.source.event.remote

import com.zenvitec.bi.HeadersBuilder
import com.zenvitec.bi.ParamsBuilder
import com.zenvitec.bi.internal.RetrofitHelper
import com.zenvitec.bi.internal.data.filter.EventFilter
import com.zenvitec.bi.internal.data.model.event.EventDto
import com.zenvitec.bi.internal.data.source.event.EventsRemoteDataSource
import com.zenvitec.bi.internal.infrastructure.EventsService
import com.goggles.Native
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TimeZone

/**
 * [EventsRemoteDataSource]의 구현
 * @param headersBuilder Event server로 보내는 Request에서 사용되는 Header
 * @param paramsBuilder Event server로 보내는 Request의 Body에서 사용되는 param
 * @param eventFilter Event server에서 받아오는 정보들로 업데이트
 */
class EventsRemoteDataSourceImpl(
        private val headersBuilder: HeadersBuilder,
        private val paramsBuilder: ParamsBuilder,
        private val eventFilter: EventFilter) : EventsRemoteDataSource {
    private fun buildEventsPayload(appId: String, events: Collection<EventDto>): JsonObject {
        val params = LinkedHashMap<String, Any>()
        // The events go in first as a list, so Gson writes them as a JSON array. Entries from
        // paramsBuilder are added last and overwrite any earlier key of the same name, keeping
        // that key's first position.
        params[Native.a("0000210b4b07b39bc1060ad01f49fefb0c46b86c")] = events.toList()
        val time = currentFormattedTime
        params[Native.a("0000084bcd1edc735006bb8fb27e5a36d936f736")] = time
        params[Native.a("000021333629bc45d500fc61d82e8b06865381b9")] = appId
        val version = paramsBuilder.version
        params[Native.a("000014cd208d4cb3ccf524a086cac659476545ea")] = version
        val paramsMap = paramsBuilder.build()
        for (key in paramsMap.keys) {
            // A null param value is replaced by a fixed string, so every key from the builder
            // appears in the payload.
            val value = paramsMap[key] ?: Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa")
            params[key] = value
        }
        return toJsonObject(params)
    }

    private fun toJsonObject(map: Map<String, Any>): JsonObject {
        return Gson().toJsonTree(map).asJsonObject
    }

    private val currentFormattedTime: String
        /**
         * A new formatter is built on every read, so no SimpleDateFormat instance is shared
         * between calls.
         */
        private get() {
            val simpleDateFormat = SimpleDateFormat(Native.a("00002111b29856704dacb87415f032c32768f4b9d808ce320d68fe7bb809165b51d356d1"),
                    Locale.ENGLISH)
            simpleDateFormat.timeZone = TimeZone.getTimeZone(Native.a("00000f4d652a05d0ab0816b2b49377d36263c68b"))
            return simpleDateFormat.format(Date())
        }

    override suspend fun saveEvents(appId: String, events: Collection<EventDto>): Collection<EventDto> {
        val headers = headersBuilder.headers
        // The Retrofit service is rebuilt on every call, so a new eventsUrl or changed headers
        // apply to the next send. Exceptions from the post are not caught here and reach the
        // caller.
        val eventsService = RetrofitHelper.getRetrofit(eventsUrl, headers).create(EventsService::class.java)
        val bodyPayload = buildEventsPayload(appId, events)
        val result = eventsService.postEvents(appId, bodyPayload)
        if (result.isSuccessful) {
            val eventResponse = result.body()
            if (eventResponse != null) {
                eventFilter.updateFilteringWords(eventResponse.eventTypeFilter)
            }
            return events

        }
        return emptyList()
    }

    companion object {
        /**
         * The events server's address, a setting like ServerUrlSettings: the given one unless set.
         */
        @JvmStatic
        var eventsUrl: String = Native.a("000021362037b4f3e02e2d3b860efbf8d82ba12f915b5bd46cbfff31c3c0853aaf6d1d75fa894d5c0cb54165368af05cb79fe97c")
    }
}
