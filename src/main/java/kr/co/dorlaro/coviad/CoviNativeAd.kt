package kr.co.dorlaro.coviad

import java.io.IOException

import kr.co.dorlaro.coviad.vast.VastDocument
import kr.co.dorlaro.coviad.vast.model.VastAd
import kr.co.dorlaro.coviad.vast.model.VastAdError

/**
 * Requests one video ad for the config and reports the parsed ad or its error.
 */
class CoviNativeAd(private val coviConfig: CoviConfig) {

    /**
     * A config that misses a required value fails at once, without a request. An ad whose VAST
     * document carries an error code is reported through onLoadFailure.
     */
    fun loadAd(loadListener: LoadListener) {
        if (!coviConfig.allSatisfy()) {
            loadListener.onLoadFailure(VastAdError(ERROR_INVALID_CONFIG, coviConfig.toString()))
            return
        }

        VastDocument(coviConfig, vastUrl).requestVast(object : VastDocument.ParsingListener {
            override fun onParsingComplete(vastAd: VastAd) {
                if (vastAd.adError.errorCode.isEmpty()) {
                    loadListener.onLoadSuccess(vastAd)
                } else {
                    loadListener.onLoadFailure(vastAd.adError)
                }
            }

            override fun onFailure(e: IOException) {
                loadListener.onLoadFailure(VastAdError(ERROR_NETWORK, e.toString()))
            }
        })
    }

    interface LoadListener {
        fun onLoadSuccess(vastAd: VastAd)

        fun onLoadFailure(adError: VastAdError)
    }

    companion object {
        private const val ERROR_INVALID_CONFIG = "invalid_config"
        private const val ERROR_NETWORK = "network"

        /**
         * The ad server's VAST address; a setting so that a run or a test can point it elsewhere.
         */
        @JvmStatic
        var vastUrl: String = Constants.COVI_VAST_PROD_URL
    }
}
