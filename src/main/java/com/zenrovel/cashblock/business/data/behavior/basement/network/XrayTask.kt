/*
 * Runs one HTTPS request described by an XrayRequest and hands the outcome to a callback as an
 * XrayResponse. execute picks a path from the request method, and an inner RequestCoroutineTask
 * does the work: doInBackground builds and sends the request, reads the reply and disconnects,
 * then onPostExecute turns the result into a Success for 2xx codes and a Failure otherwise. The
 * method and the final URL are worked out once, lazily, and reused by the connection setup and the
 * log messages. cancel only has an effect after execute has created and stored the running task.
 */
package com.zenrovel.cashblock.business.data.behavior.basement.network

import com.zenrovel.cashblock.business.data.behavior.basement.Settings
import com.zenrovel.cashblock.domain.support.task.CoroutineTask
import com.goggles.Native
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.MalformedURLException
import java.net.SocketTimeoutException
import java.net.URL
import java.net.URLEncoder
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLHandshakeException
import org.json.JSONObject

/**
 * The response callback is called once for each outcome that gets routed, whether Success or
 * Failure, so callers tell the two apart by subtype.
 */
class XrayTask(
    private val request: XrayRequest,
    private val response: ((XrayResponse) -> Unit),
) {
    /**
     * Shared by every instance: SourceName tags every log call in this class, and ContentTypeValue
     * is the fixed header value set in createURLConnection.
     */
    companion object {
        @JvmField
        val SourceName = Native.a("000018b04e505165d7849b31ba61a551abad64e7")

        @JvmField
        val ContentTypeValue = Native.a("000018c8b13838e43c7671e1ec29e30820597d13ffff239aab7496cb62020a729c7bd4fa")
    }

    /**
     * Lazy, so the request method is mapped once and the same XrayMethod is used by execute, by
     * URL building, by connection setup and by logging.
     */
    private val xrayMethod: XrayMethod by lazy { XrayMethod.of(request.requestMethod) }
    /**
     * Built on first use inside createURLConnection's try block, so a URL that cannot be parsed
     * ends up in that catch and gives a null connection, not an exception out of doInBackground.
     */
    private val connectionUrl: URL by lazy { URL(createConnectionUrl()) }

    /**
     * The running request, kept so that cancel can stop it before it answers.
     */
    private var requestTask: RequestCoroutineTask? = null

    /**
     * Stops the request: response is not called any more.
     */
    fun cancel() {
        // Before execute runs, requestTask is still null and this call does nothing.
        requestTask?.cancel()
    }

    private fun createConnectionUrl(): String {
        val urlBuilder = StringBuilder()
        urlBuilder.append(request.requestUrl)
        // Every method except POST and PUT carries its parameters in the query string
        if (xrayMethod != XrayMethod.POST && xrayMethod != XrayMethod.PUT) {
            val queryString = createQueryString()
            // An empty query string is left off, so the URL does not end in a bare '?'.
            if (queryString.isNotEmpty()) {
                urlBuilder.append("?").append(queryString)
            }
        }
        return urlBuilder.toString()
    }

    private fun createQueryString(): String {
        val charset = Native.a("000002935d1b6f3a577f5245330f13ae261f4959")
        val defaultValue = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa")
        // A request with no body has no query parameters and returns defaultValue straight away.
        val requestBody = request.requestBody ?: return defaultValue
        return try {
            val builder = StringBuilder()
            // Pairs are written in the map's own iteration order.
            for (e in requestBody.entries) {
                val eKey = try {
                    URLEncoder.encode(e.key, charset)
                } catch (ex: Exception) {
                    defaultValue
                }
                // An entry whose encoded key comes out empty, including one whose encoding failed
                // and fell back to defaultValue, is skipped with its value.
                if (eKey.isNotEmpty()) {
                    // The separator goes only between pairs, so none comes before the first pair
                    // or after the last.
                    if (builder.isNotEmpty()) {
                        builder.append(Native.a("00000a5a0b22c75792803b96a2d83d4486bc0fbc"))
                    }
                    builder.append(
                        try {
                            URLEncoder.encode(e.key, charset)
                        } catch (ex: Exception) {
                            defaultValue
                        }
                    )
                    builder.append('=')
                    builder.append(
                        try {
                            URLEncoder.encode(e.value.toString(), charset)
                        } catch (ex: Exception) {
                            defaultValue
                        }
                    )
                }
            }
            builder.toString()
        } catch (ex: Exception) {
            defaultValue
        }
    }

    /**
     * Returns a connection that is set up, and for POST and PUT already has its body written, or
     * null when opening or setup fails; doInBackground treats null as a failure with no response
     * code.
     */
    private fun createURLConnection(): HttpsURLConnection? {
        val connection = try {
            // A URL that does not open as HTTPS fails this cast, and the catch below turns that
            // into null.
            connectionUrl.openConnection() as HttpsURLConnection
        } catch (e: Exception) {
            Settings.pixel.error(e, SourceName) {
                Native.a("000018b9b8e348093744a98c757f90969c50c549d5fa6440d92a884780a2e6bbca40d2cf5b2811c6dceccb774075a210e9958c68")
            }
            null
        } ?: return null

        return try {
            connection.useCaches = false
            // Both timeouts are 30 * 1000 = 30000 ms, that is 30 seconds each for connecting and
            // for reading.
            connection.connectTimeout = 30 * 1000
            connection.readTimeout = 30 * 1000
            connection.requestMethod = xrayMethod.value
            // Caller headers go first, so if one of them uses the same key as the fixed header set
            // below, the later setRequestProperty call replaces its value.
            request.requestHeaders?.forEach { connection.setRequestProperty(it.key, it.value) }
            if (xrayMethod == XrayMethod.POST || xrayMethod == XrayMethod.PUT) {
                connection.setRequestProperty(Native.a("000018cc13d88dd67857943c86035408f464bcb0"), ContentTypeValue)
                connection.doInput = true
                connection.doOutput = true
                // The body is a JSON object built from requestBody, not the query-string form used
                // for other methods.
                val dataString = makeJSONBodyString()
                if (dataString.isNotEmpty()) {
                    // Writing the body happens here, before doInBackground asks for responseCode,
                    // and use closes the writer once it is written.
                    OutputStreamWriter(connection.outputStream).use {
                        it.write(dataString)
                        it.flush()
                    }
                }
            }
            if (xrayMethod == XrayMethod.GET || xrayMethod == XrayMethod.DELETE) {
                connection.setRequestProperty(Native.a("000018cc13d88dd67857943c86035408f464bcb0"), ContentTypeValue)
                connection.doInput = true
            }
            connection
        } catch (e: Exception) {
            connection.disconnect()
            Settings.pixel.error(e, SourceName) {
                Native.a("000018b9b8e348093744a98c757f90969c50c549d5fa6440d92a884780a2e6bbca40d2cf5b2811c6dceccb774075a210e9958c68")
            }
            null
        }
    }

    private fun logException(
        requestType: Int,
        requestCode: String,
        e: Exception,
    ) {
        runCatching {
            Settings.pixel.error(e, SourceName) {
                StringBuilder()
                    .append(Native.a("000018bcc9f0cc9928fa6d6320b105d7e899d557dfe95e338a419f68d342d6dafda2cdffe292bce6d5ee4493b6d02ece4802163b31c64865a16a9b35d88a5a4059aaa50510b75cc261e506e8681974455b4e141b"))
                    .append(xrayMethod.value).append('#').append(request.requestUrl)
                    .append(Native.a("000018bd582936c40f1fcd0d8517d3d7b2df3d26df70ab4cf808d4582bfe1e3491d02c89196bf0c64df8d6c2005dc1fcaf5f454e"))
                    .append(request.requestHeaders?.toString())
                    .append(Native.a("000018be582936c40f1fcd0d8517d3d7b2df3d26a007a1e5d4a9bc512f44801fb874580a7e7574cce5e6fd65b23c992aeb0e3a13"))
                    .append(request.requestBody?.toString())
                    .append(Native.a("000018bf582936c40f1fcd0d8517d3d7b2df3d260954c0c720b75383cccbf403d820695f80918b6d90ee64732a84fbea059dce76"))
                    .append(requestType)
                    .append(Native.a("000018c0582936c40f1fcd0d8517d3d7b2df3d26013387a5b02d23cb1d09b47c610eb07b2bd550ffa4d687efe49f599fa00e751c"))
                    .append(requestCode)
                    .append(Native.a("000018c1582936c40f1fcd0d8517d3d7b2df3d26d548abe206648f205e5ad3d4f0718c4c44fa9faaede3345a9fee13b9c0acac44"))
                    .append(e.message)
                    .append(Native.a("000018c2c9f0cc9928fa6d6320b105d7e899d557f548c1df850bf17bbde7b61558288eae52d1c8da46286c77a91667ea403e3ca7"))
                    .toString()
                    .trimIndent()
            }
        }.onFailure {
            Settings.pixel.error(it, SourceName) {
                Native.a("000018c347cad969c57b562ae28802e0728187c8108458220a495147f8d763ab7dd0bc283776eeef260ccddd5028565dea31a325")
            }
        }
    }

    private fun logFailure(
        requestType: Int,
        requestMsg: String,
    ) {
        // runCatching keeps a failure while building or sending the log message from reaching
        // onPostExecute; such a failure is reported through onFailure instead.
        runCatching {
            Settings.pixel.error(null, SourceName) {
                StringBuilder()
                    .append(Native.a("000018c4c9f0cc9928fa6d6320b105d7e899d557dfe95e338a419f68d342d6dafda2cdffb7787bc11ee6d096c6180a81b8baa3dd7ab56bf1cb9ad338eb3d89173c55ece921a067b28c2e2122024f0017a89382e0"))
                    .append(xrayMethod.value).append('#').append(request.requestUrl)
                    .append(Native.a("000018bd582936c40f1fcd0d8517d3d7b2df3d26df70ab4cf808d4582bfe1e3491d02c89196bf0c64df8d6c2005dc1fcaf5f454e"))
                    .append(request.requestHeaders?.toString())
                    .append(Native.a("000018be582936c40f1fcd0d8517d3d7b2df3d26a007a1e5d4a9bc512f44801fb874580a7e7574cce5e6fd65b23c992aeb0e3a13"))
                    .append(request.requestBody?.toString())
                    .append(Native.a("000018bf582936c40f1fcd0d8517d3d7b2df3d260954c0c720b75383cccbf403d820695f80918b6d90ee64732a84fbea059dce76"))
                    .append(requestType)
                    .append(Native.a("000018c0582936c40f1fcd0d8517d3d7b2df3d26013387a5b02d23cb1d09b47c610eb07b2bd550ffa4d687efe49f599fa00e751c"))
                    .append(requestMsg)
                    .append(Native.a("000018c2c9f0cc9928fa6d6320b105d7e899d557f548c1df850bf17bbde7b61558288eae52d1c8da46286c77a91667ea403e3ca7"))
                    .toString()
                    .trimIndent()
            }
        }.onFailure {
            Settings.pixel.error(it, SourceName) {
                Native.a("000018c547cad969c57b562ae28802e0728187c8b2d66073e13bdbf2b7e015e42e7cf860a211493d4801d098350ed65dee388f39")
            }
        }
    }

    /**
     * Same message layout as logFailure but sent at info level, and it is called only from
     * processSuccess.
     */
    private fun logSuccess(
        requestType: Int,
        requestMsg: String,
    ) {
        runCatching {
            Settings.pixel.info(null, SourceName) {
                StringBuilder()
                    .append(Native.a("000018c6c9f0cc9928fa6d6320b105d7e899d557dfe95e338a419f68d342d6dafda2cdfff22d206377971798ebfbf4f2c664ecbf2ac385410403024f5bf817a4536a7288949e6f9e1c7e6115ef568825140d14ff"))
                    .append(xrayMethod.value).append('#').append(request.requestUrl)
                    .append(Native.a("000018bd582936c40f1fcd0d8517d3d7b2df3d26df70ab4cf808d4582bfe1e3491d02c89196bf0c64df8d6c2005dc1fcaf5f454e"))
                    .append(request.requestHeaders?.toString())
                    .append(Native.a("000018be582936c40f1fcd0d8517d3d7b2df3d26a007a1e5d4a9bc512f44801fb874580a7e7574cce5e6fd65b23c992aeb0e3a13"))
                    .append(request.requestBody?.toString())
                    .append(Native.a("000018bf582936c40f1fcd0d8517d3d7b2df3d260954c0c720b75383cccbf403d820695f80918b6d90ee64732a84fbea059dce76"))
                    .append(requestType)
                    .append(Native.a("000018c0582936c40f1fcd0d8517d3d7b2df3d26013387a5b02d23cb1d09b47c610eb07b2bd550ffa4d687efe49f599fa00e751c"))
                    .append(requestMsg)
                    .append(Native.a("000018c2c9f0cc9928fa6d6320b105d7e899d557f548c1df850bf17bbde7b61558288eae52d1c8da46286c77a91667ea403e3ca7"))
                    .toString()
                    .trimIndent()
            }
        }.onFailure {
            Settings.pixel.error(it, SourceName) {
                Native.a("000018c747cad969c57b562ae28802e0728187c88e9822fb8bb93ca7efea149583d1df317d8eefb5b0f823dd2cb9044dff9467a6")
            }
        }
    }

    /**
     * Each body entry becomes one JSON property; a null body gives the Native.a value instead.
     */
    private fun makeJSONBodyString(): String {
        return request.requestBody?.let {
            val jsonObject = JSONObject()
            for (entry in it) {
                jsonObject.put(entry.key, entry.value)
            }
            jsonObject.toString()
        } ?: Native.a("000003f012fcd9ad5df37fff5bb870ab6f519b57")
    }

    /**
     * Both handlers forward to the single response callback, so success and failure reach the
     * caller through the same function.
     */
    private fun onHandleFailure(failure: XrayResponse.Failure) {
        response(failure)
    }

    private fun onHandleResponse(success: XrayResponse.Success) {
        response(success)
    }

    fun execute() {
        if (xrayMethod != XrayMethod.NONE) {
            // If creating or starting the task throws, the error is only logged and the response
            // callback is not called for this request.
            runCatching {
                // requestTask is assigned before execute is called, so cancel can reach the task
                // as soon as it has started.
                RequestCoroutineTask().also { requestTask = it }.execute()
            }.onFailure {
                Settings.pixel.error(it, SourceName) {
                    Native.a("000018ba1f2633e54fda54a4ba18f80a334b4f775a41f74a4784196fdd4ead8a24b5e6ec")
                }
            }
        } else {
            Settings.pixel.error(null, SourceName) {
                Native.a("000018bbc5dd050b7b40d6d4aa9057e0bddf796d2f58acba70aecdec5730202ded0f0c1de1207b26ac3954c7e29c90fd6725305f")
            }
            // A NONE method never opens a connection: the caller gets a Failure at once, on the
            // thread that called execute, with code -9999 and no error JSON.
            onHandleFailure(
                XrayResponse.Failure(
                    -9999,
                    null,
                    Native.a("000018cf2e20e51b2185e63ff419eab4c09dedc01e208dceb5602c854a38d1dcbe201b03"),
                    null
                )
            )
        }
    }


    /**
     * The background part returns a TaskResult and onPostExecute routes it, so every outcome,
     * including exceptions, is passed on as data and is not thrown.
     */
    inner class RequestCoroutineTask : CoroutineTask<Void, RequestCoroutineTask.TaskResult>() {

        /**
         * responseCode starts at 0, outside 200..299, so any result that never gets a real code is
         * routed to processFailure.
         */
        inner class TaskResult {
            var responseCode: Int = 0
            var responseBody: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa")
            var responseHeaders: Map<String, List<String>>? = null
            var failureMessage: String? = null
        }

        override fun doInBackground(vararg params: Void): TaskResult {
            // No connection means no code and no body; only failureMessage is set, and the result
            // is a Failure with code 0.
            val connection = createURLConnection() ?: return TaskResult().apply {
                failureMessage = Native.a("000018b71a68c1995c15c3e5d553ec50681bfc931a294c6cae52ed93a505047133c42135")
            }

            return try {
                val responseCode = connection.responseCode
                // For a 2xx code the body comes from inputStream, for any other code from
                // errorStream, so error bodies can still be read and parsed later.
                val inputStream = if (responseCode in 200..299) {
                    BufferedReader(InputStreamReader(connection.inputStream))
                } else {
                    BufferedReader(InputStreamReader(connection.errorStream))
                }

                val buffer = StringBuffer()
                var readLine: String?
                while (inputStream.readLine().also { readLine = it } != null) {
                    buffer.append(readLine)
                }
                inputStream.close()

                TaskResult().apply {
                    this.responseCode = responseCode
                    this.responseBody = buffer.toString()
                    this.responseHeaders = connection.headerFields
                }
            } catch (e: SSLHandshakeException) {
                TaskResult().apply {
                    failureMessage = Native.a("000018b641135395ba08a21a7df0f3895d2f9712c6680236351326a94d36ca814f9aadd0") + e.message
                }
            } catch (e: MalformedURLException) {
                TaskResult().apply {
                    failureMessage = Native.a("000018b51b6be03d403a423d8f5c0e0c2691f4654f2abcd6081d9cfaa7257ef32c465883") + e.message
                }
            } catch (e: SocketTimeoutException) {
                TaskResult().apply {
                    failureMessage = Native.a("000018b4bc66887c90d9fdfc6e525e04e77e642a5cb388af78850dbfb0d68030f7533dd7") + e.message
                }
            } catch (e: IOException) {
                TaskResult().apply {
                    // 2000 lies outside 200..299, so this result also ends in processFailure, but
                    // with a nonzero code that the caller can tell apart from 0.
                    responseCode = 2000
                    failureMessage = Native.a("000018b398b7b5e33b5878de027e2ff0146dbfa4") + e.message
                }
            } catch (e: Exception) {
                TaskResult().apply {
                    failureMessage = Native.a("000018b2945cb9e1dd6ff2154b3330dadd2aff2a") + e.message
                }
            } finally {
                // This runs on every path once a connection exists, including each catch, so the
                // connection is always disconnected before the result is returned.
                connection.disconnect()
            }
        }

        override fun onPostExecute(result: TaskResult) {
            // For example, 204 goes to processSuccess, while 404, 0 and 2000 all go to
            // processFailure.
            if (result.responseCode in 200..299) {
                processSuccess(result)
            } else {
                processFailure(result)
            }
        }

        /**
         * A body that is not a JSON object, such as an HTML error page or an empty body, is logged
         * and gives null, so the Failure then carries no parsed error data.
         */
        private fun makeResponseFailure(responseBody: String): JSONObject? {
            return try {
                JSONObject(responseBody)
            } catch (e: Exception) {
                Settings.pixel.error(e, SourceName) {
                    Native.a("000018aea4f6396d1bb4c1a5e54d3186c4c435edc4bf1d63b79d2e12869f1f8be8a5dbaf6ba35284e665b946d8fbfb58983d17a5")
                }
                null
            }
        }

        /**
         * The log gets the code and body, while failureMessage, which the exception paths set,
         * goes only to the Failure sent to the caller.
         */
        private fun processFailure(task: RequestCoroutineTask.TaskResult) {
            logFailure(task.responseCode, task.responseBody)
            onHandleFailure(
                XrayResponse.Failure(
                    task.responseCode,
                    null,
                    task.failureMessage,
                    makeResponseFailure(task.responseBody)
                )
            )
        }

        /**
         * The body is passed on as the raw string; any parsing is left to the callback.
         */
        private fun processSuccess(task: RequestCoroutineTask.TaskResult) {
            logSuccess(task.responseCode, task.responseBody)
            onHandleResponse(
                XrayResponse.Success(
                    task.responseCode,
                    null,
                    task.responseBody
                )
            )
        }
    }

}
