/*
 * Sends collections of events to a remote endpoint as one JSON POST on a Volley request queue,
 * exposed as an RxJava Single. saveEvents hands off to requestSaveEvents, which filters the
 * events, builds the body with buildRequestBody and passes it to postEvents. The Volley callbacks
 * then go to the companion helpers, which update the shared EventFilter from the response and call
 * the listener that completes the Single. Apart from saveEvents and getEventQueryLimit, the
 * EventsDataSource operations throw RuntimeException when called.
 */
package com.zenvitec.bi.data.repository.event.remote

import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.VolleyError
import com.zenvitec.bi.data.filter.EventFilter
import com.zenvitec.bi.data.model.EventData
import com.zenvitec.bi.data.model.mapper.EventDataJsonMapper
import com.zenvitec.bi.data.repository.app.AppInfoHolder
import com.zenvitec.bi.data.repository.event.EventsDataSource
import com.goggles.Native
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.json.JSONException
import org.json.JSONObject

class EventsRemoteDataSource(
    private val requestQueue: RequestQueue,
    private val urlBuilder: UrlBuilder,
    private val headersBuilder: HeadersBuilder,
    private val paramsBuilder: ParamsBuilder,
    private val appInfoHolder: AppInfoHolder,
    private val eventDataJsonMapper: EventDataJsonMapper,
    private val eventFilter: EventFilter
) : EventsDataSource {

    /**
     * Secondary constructor that creates a new EventDataJsonMapper, so callers supply only the
     * other collaborators.
     */
    constructor(
        requestQueue: RequestQueue,
        urlBuilder: UrlBuilder,
        headersBuilder: HeadersBuilder,
        paramsBuilder: ParamsBuilder,
        appInfoHolder: AppInfoHolder,
        eventFilter: EventFilter
    ) : this(
        requestQueue, urlBuilder, headersBuilder, paramsBuilder, appInfoHolder, EventDataJsonMapper(), eventFilter
    )

    /**
     * Evaluated on every read, so each request body carries the time of its own build, not of
     * construction. A new SimpleDateFormat is made per call, which avoids sharing that
     * non-thread-safe class; its pattern and zone are fixed strings passed through Native.a.
     */
    private val formattedTimestamp: String
        get() {
            val dateFormat: DateFormat = SimpleDateFormat(Native.a("000020b01c8430634a94af51db46911bde3ed19747e7c70947a0ac4fe939ccfaa29d8ceb"), Locale.ENGLISH)
            dateFormat.timeZone = TimeZone.getTimeZone(Native.a("00000f0d251951588e13a3a6866ddfd94c7131be"))
            return dateFormat.format(Date())
        }

    /**
     * Fields are added in a fixed order: the mapped events, the version from paramsBuilder, the
     * timestamp, appId and eventGuid, then every entry of paramsBuilder.build(). A JSONException
     * at any step makes the whole method return null, and requestSaveEvents turns that into an
     * error on the Single. JSONObject.put replaces an existing key, so an entry from build() whose
     * key matches an earlier field overwrites it.
     */
    private fun buildRequestBody(events: Collection<EventData>): JSONObject? {
        val appInfo = this.appInfoHolder.appInfo
        val jsonObject = JSONObject()
        try {
            jsonObject.put(Native.a("000020d846ba7248c932e85c0130fbf5f375637a"), this.eventDataJsonMapper.transform(events))
        } catch (jSONException: JSONException) {
            return null
        }

        try {
            jsonObject.put(Native.a("00001a3cc5c0017cc345d6e2fe5e7e4113dde1b3"), this.paramsBuilder.version)
        } catch (jSONException2: JSONException) {
            return null
        }

        try {
            jsonObject.put(Native.a("0000080f312c7e2972107aacb19f35d65f1fabee"), this.formattedTimestamp)
        } catch (jSONException3: JSONException) {
            return null
        }

        // Without app info the body lacks these two fields, but the request is still built and
        // sent.
        if (appInfo != null) {
            try {
                jsonObject.put(Native.a("000020bdbe334c6f1bdcca23b881dd29052f98d2"), appInfo.appId)
            } catch (jSONException4: JSONException) {
                return null
            }

            try {
                jsonObject.put(Native.a("000020f0581777e4cc3fe35ed0354063e788a5e6"), appInfo.eventGuid)
            } catch (jSONException5: JSONException) {
                return null
            }

        }
        try {
            val params = this.paramsBuilder.build()
            val it = params.keys.iterator()
            while (it.hasNext()) {
                val key = it.next()
                jsonObject.put(key, params[key])
            }
            return jsonObject
        } catch (jSONException6: JSONException) {
            return null
        }

    }

    override fun deleteEvents(events: Collection<EventData>): Completable {
        throw RuntimeException(Native.a("000020f4d1faab2653fecee75e206d2852f7ebe383611a33dbafb3e3946597f5db0e5b5b7bbd810398eb5a3010723d47bbd0b032"))
    }

    override fun deleteStaleEvents(): Completable {
        throw RuntimeException(Native.a("000020f4d1faab2653fecee75e206d2852f7ebe383611a33dbafb3e3946597f5db0e5b5b7bbd810398eb5a3010723d47bbd0b032"))
    }

    /**
     * Int.MAX_VALUE means a caller applying this limit never caps how many events reach this
     * source in one batch.
     */
    override fun getEventQueryLimit(): Int {
        return Integer.MAX_VALUE
    }

    override fun getEvents(): Single<List<EventData>> {
        throw RuntimeException(Native.a("000020f581ac2a57511583ef8a9f361718fd99e4e9d4ae7986d547cc583f35fe788070db8eec4276866aa27adf3a5f74f55777d8"))
    }

    override fun getEventsCount(): Single<Int> {
        throw RuntimeException(Native.a("000020f681ac2a57511583ef8a9f361718fd99e46189aea74078c3649dfc343caa122523a09476da42beb199c111c3fb03fe1795"))
    }

    override fun getStaleEventsCount(): Single<Int> {
        throw RuntimeException(Native.a("000020f777a255323f88dd20bf7dd1533976e697c680fc8c375d9258acb4e6d29a6403e86f54784da0d714439b0744be9ad67cba"))
    }

    override fun saveEvents(events: Collection<EventData>): Single<Collection<EventData>> {
        // Single.create runs requestSaveEvents once per subscription, so each subscriber sends its
        // own POST.
        return Single.create<Collection<EventData>> { emitter -> this@EventsRemoteDataSource.requestSaveEvents(events, emitter) }
    }

    /**
     * An empty collection completes at once without a network call. Otherwise the URL and the
     * headers are read at call time, and the headers are built from the current appInfo.
     */
    private fun postEvents(events: Collection<EventData>, requestBody: JSONObject, listener: EventsDataSource.OnEventsSavedListener) {
        if (events.isEmpty()) {
            listener.onEventsSaved(events)
            return
        }
        requestQueue.add(EventsPostRequest(urlBuilder.url, headersBuilder.getHeaders(appInfoHolder.appInfo), requestBody,
            Response.Listener { response -> handleSaveResponse(this, listener, events, response) },
            Response.ErrorListener { error -> notifySaveFailure(listener, error) }))
    }

    companion object {

        /**
         * optJSONArray returns null when the key is missing or its value is not an array, so
         * updateFilteringWords can receive null. The listener then reports the events it was
         * given.
         */
        private fun handleSaveResponse(source: EventsRemoteDataSource, listener: EventsDataSource.OnEventsSavedListener, events: Collection<EventData>, response: JSONObject) {
            source.eventFilter.updateFilteringWords(response.optJSONArray(Native.a("000020f284ea3701e9ead3cf19ab1cf62ceba0d884156970a98fbed70f950a0b3ff354ba")))
            listener.onEventsSaved(events)
        }

        private fun notifySaveFailure(listener: EventsDataSource.OnEventsSavedListener, error: VolleyError) {
            listener.onFailure(error)
        }
    }

    /**
     * Every path ends the Single. Success goes through onSuccess. A Volley error or a null body
     * goes through tryOnError, which drops the error rather than routing it to the global RxJava
     * handler when the subscriber has already disposed.
     */
    private fun requestSaveEvents(events: Collection<EventData>, emitter: SingleEmitter<Collection<EventData>>) {
        // The body carries only the filtered events; the listener reports the full collection.
        val filteredEvents = eventFilter.filterOut(events)
        val requestBody: JSONObject? = buildRequestBody(filteredEvents)
        if (requestBody != null) {
            postEvents(events, requestBody, object : EventsDataSource.OnEventsSavedListener {

                override fun onEventsSaved(events: Collection<EventData>) {
                    emitter.onSuccess(events)
                }

                override fun onFailure(throwable: Throwable) {
                    emitter.tryOnError(throwable)

                }
            })
        } else {
            // This branch is reached only when buildRequestBody returned null after a
            // JSONException, and in that case no request is queued.
            emitter.tryOnError(IllegalStateException(Native.a("000020f3e02190b0873e5a5316e734228a59c8109e23164dd70b64efb94de882c21aeeaadb9e0bb3dff2dddbc74cc558d56c9fd8")))
        }
    }
}
