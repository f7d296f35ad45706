package com.mitetix.nstation.network

import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import com.goggles.Native
import com.mitetix.nstation.common.Config2
import org.json.JSONException
import org.json.JSONObject

/**
 * One request to the offerwall server. The caller sets url, method, listener and params, then
 * calls dispatch (or execute): HttpRequester runs on a worker thread and the listener is told on
 * the main thread. A body that is a JSON object is a success; any other answer is a failure
 * carrying that text: the server's error code, the HTTP status or the error's message.
 *
 * The user, media key, advertising id and callback parameter come from the SDK's preferences;
 * the host is the one set by NStationSDK.setH, else the one stored by NStationSDK.setHostUrl.
 */
class RequestConfig(prefs: SharedPreferences) {
    var url: String? = null
    var method: String? = null
    var listener: ApiCallback2? = null
    val params = HashMap<String, Any?>()

    val userId: String? = prefs.getString(Native.a("0000769bfc6e4184a7c0c01aeb47ef8d46f9e007"), null)
    val teamId: Int = prefs.getInt(Native.a("000076986ec2a094c74a628000e0d9eb2a1cca84"), -1)
    val token: String? = prefs.getString(Native.a("000076b67df9b4d85389463dee88868c771ee27d"), null)
    val sessionKey: String? = prefs.getString(Native.a("000076a139ee638642d68a0f8c0abf7702b092e9"), null)
    val baseUrl: String = Config2.host ?: prefs.getString(Native.a("000076b4c7702e37bb0de6df3f9a0751a6d5fefa"), null) ?: ""
    val altBaseUrl: String = prefs.getString(Native.a("000076b5d6d3098ab21871f26a081a727a1b1ae9c33ebeb1b75313e1dfae61b898950538"), null) ?: baseUrl
    val region: String = baseUrl

    fun dispatch() {
        val main = Handler(Looper.getMainLooper())
        Thread {
            var success = false
            val data = try {
                HttpRequester.sendRequest(url, params, method).also { success = isJsonObject(it) }
            } catch (e: Exception) {
                e.toString()
            }
            main.post { listener?.onResult(success, data) }
        }.start()
    }

    fun execute() = dispatch()

    /** Joins a campaign: the reply names its landing URL or a campaign code. */
    fun submitReport(campaignId: Int, imageId: Int?, androidId: String, operator: String, callback: ApiCallback2) {
        params["image_id"] = imageId
        params["android_id"] = androidId
        params["operator"] = operator
        send(JOIN_PATH, "POST", campaignId, callback)
    }

    /** Asks for the state of a campaign the user takes part in; the reply holds its code. */
    fun startPlayback(campaignId: Int, callback: ApiCallback2) = send(STATUS_PATH, "GET", campaignId, callback)

    /** Counts one view of a campaign in the list. */
    fun sendImpression(campaignId: Int, creativeId: Int, callback: ApiCallback2) {
        params["creative_id"] = creativeId
        send(IMPRESSION_PATH, "POST", campaignId, callback)
    }

    /** Counts one view of a campaign in the carousel. */
    fun startSession(campaignId: Int, imageId: Int, callback: ApiCallback2) {
        params["image_id"] = imageId
        send(CAROUSEL_IMPRESSION_PATH, "POST", campaignId, callback)
    }

    private fun send(path: String, verb: String, campaignId: Int, callback: ApiCallback2) {
        url = baseUrl + path
        method = verb
        listener = callback
        params[Native.a("0000768fbdd41ce41610fc1638d5376786552f19")] = userId
        params[Native.a("0000769021330670c7b30138f8cc6c603dac7fbc")] = teamId
        params[Native.a("00007691833c54e5fb2b9563fea5e58a6e449bcf")] = token
        params[Native.a("000076bc2647bc03baa908ba8e8030553c387065")] = campaignId
        dispatch()
    }

    private fun isJsonObject(body: String): Boolean = try {
        JSONObject(body)
        true
    } catch (e: JSONException) {
        false
    }

    companion object {
        private const val JOIN_PATH = "join"
        private const val STATUS_PATH = "participation"
        private const val IMPRESSION_PATH = "impression"
        private const val CAROUSEL_IMPRESSION_PATH = "carousel/impression"
    }
}
