/*
 * Fetches a VAST ad over HTTP and parses it into a VastAd. buildVastUrl appends query pieces from
 * CoviConfig and device details to originVastUrl. requestVast enqueues an OkHttp call and reports
 * either the parsed ad or an IOException through ParsingListener. Listener methods run on OkHttp's
 * callback thread, not the caller's.
 */
package kr.co.dorlaro.coviad.vast

import android.os.Build

import com.goggles.Native

import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit

import kr.co.dorlaro.coviad.CoviConfig
import kr.co.dorlaro.coviad.CoviException
import kr.co.dorlaro.coviad.VastParser
import kr.co.dorlaro.coviad.vast.model.VastAd

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class VastDocument(private val coviConfig: CoviConfig,
                   private val originVastUrl: String) {

    /**
     * Connecting may take 5 seconds, and reads and writes 3 seconds each. A timeout reaches the
     * listener through onFailure.
     */
    private val httpClient: OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(3, TimeUnit.SECONDS)
            .writeTimeout(3, TimeUnit.SECONDS)
            .build()

    private var iasUrl: String? = null

    /**
     * Each Native.a prefix is joined to its value with no URL encoding, so values go in as they
     * stand. Age is added only when greater than zero, and gender and adid only when non-empty;
     * every other part is always added, even if empty. For example, age 0 with an empty gender
     * leaves both parts out.
     */
    private fun buildVastUrl(): String {

        var requestUrl = originVastUrl

        requestUrl += Native.a("0000330b9d332100348e078c730be8e835364f05") + coviConfig.type
        requestUrl += Native.a("0000330cebfd24b96a9fae2af0bed1de56629c85") + coviConfig.pcode
        requestUrl += Native.a("0000337b4eef3f647e6489c97aa04efc66293ea8") + coviConfig.category
        requestUrl += Native.a("0000330e6da4ad074b541b28efd3bbc05bdb43ee") + coviConfig.dty
        requestUrl += Native.a("0000337c2f8079aaca668379508a130029fe2784") + coviConfig.browser

        if (coviConfig.age > 0) {
            requestUrl += Native.a("0000337d48c7941dba6424a4ece207b91c631343") + coviConfig.age
        }

        if (coviConfig.gender.isNotEmpty()) {
            requestUrl += Native.a("0000337ec2e6b54900a0386d947781cfd0e4184c") + coviConfig.gender
        }

        if (coviConfig.adid.isNotEmpty()) {
            requestUrl += Native.a("0000337f1c5cb8996af5a71c02194f99b5fab2f6") + coviConfig.adid
        }

        requestUrl += Native.a("00003380f87206991f359782d7a71cec6bc8c96f") + coviConfig.aeft

        requestUrl += Native.a("00003381e17f19a6cb2524da7c1808b303da3e4b") + Build.VERSION.RELEASE
        requestUrl += Native.a("000033820bed415906a7806807b68d6bafba7962") + Build.MODEL
        requestUrl += Native.a("00003383b0b46a32de31e23c51465f61a4025286") + Locale.getDefault().language

        return requestUrl

    }

    /**
     * The URL is built on the calling thread, but enqueue returns at once, so results arrive later
     * through the listener.
     */
    fun requestVast(parsingListener: ParsingListener) {

        val vastUrl = buildVastUrl()

        val request = Request.Builder()
                .url(vastUrl)
                .build()

        httpClient.newCall(request).enqueue(object : Callback {

            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                parsingListener.onFailure(e)
            }

            override fun onResponse(call: Call, response: Response) {

                // use closes the response even when the status check below returns early.
                response.use {

                    // A non-2xx status is reported as an IOException carrying the response's
                    // description, and parsing is skipped.
                    if (!response.isSuccessful) {
                        parsingListener.onFailure(IOException(Native.a("0000337834bd250602f0d697b315e86ca9c7d0107ecb59577f7aae00515f13b3cafed4f6") + response))
                        return@use
                    }

                    // Reads the whole body into memory as one string before parsing.
                    val vastXml = response.body!!.string()

                    val vastAd = VastAd()

                    try {
                        // The parser fills vastAd in place. A CoviException is wrapped in an
                        // IOException so the listener sees a single failure type.
                        VastParser(vastXml, vastAd).parseXml()
                    } catch (e: CoviException) {
                        parsingListener.onFailure(IOException(e))
                        return@use
                    }

                    // For this playtype, tracking URLs in that event list which contain the marker
                    // are replaced with playTypeCtpUrl. An ad without that event list has nothing
                    // to replace.
                    if (coviConfig.playtype == Native.a("000032f82bb5d3dc966f5217c6d5f3c00f785730")) {
                        for (tracking in vastAd.creative.trackEvents[Native.a("00003338462055f82a03f44993d040aba1f4a7e4")].orEmpty()) {
                            if (tracking.url.contains(Native.a("000033795590b8a8528df130d26e547e4f9ae819"))) {
                                // The change is made on the parsed model itself, before it is
                                // handed to onParsingComplete.
                                tracking.url = vastAd.playTypeCtpUrl
                            }
                        }
                    }

                    // Reached only when the status was successful and parsing threw no
                    // CoviException.
                    parsingListener.onParsingComplete(vastAd)

                }

            }

        })

    }

    fun setIasUrl(iasUrl: String) {
        this.iasUrl = iasUrl
    }

    /**
     * onParsingComplete receives the filled VastAd, and onFailure receives network failures from
     * the call and answers that do not parse.
     */
    interface ParsingListener {
        fun onParsingComplete(vastAd: VastAd)

        fun onFailure(e: IOException)
    }

}
