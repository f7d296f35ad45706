/*
 * OkHttp callback for one tracking request of a CoviAdPlayerView. On failure or response, it sets
 * the view's trackingCalls entry for its event to null, closing the response first. With
 * showNetworkLog on, it also builds a text from the event, position and URL, then calls
 * ApkApp.metA.
 */
package kr.co.dorlaro.coviad.view

import com.goggles.ApkApp
import com.goggles.Native

import java.io.IOException

import kotlin.jvm.internal.Ref

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class TrackingEventCallback(
    private val view: CoviAdPlayerView,
    private val event: String,
    private val positionMs: Ref.LongRef,
    private val trackingUrl: String
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        view.trackingCalls[event] = null
    }

    override fun onResponse(call: Call, response: Response) {
        response.close()
        view.trackingCalls[event] = null
        if (view.showNetworkLog) {
            // The log message and tag are built, but the logging call itself is a stub
            Native.a("000033cd7f3eb7927367b711274108af97f1c57e54682ceba6d69d235f7200ce9d1a1252") +
                    event + Native.a("000033ce7e5259a13adaa528d54501dd4ba37377") +
                    positionMs.element + Native.a("000033cf96ab6066e2360ee5c6b89ff62c2e065c") + trackingUrl
            Native.a("000033c6d22e74d275f30e3451de7f69163acf0a5b97b4ac267c67b523a610619229c070")
            ApkApp.metA()
        }
    }
}
