package com.zenvitec.adnadloader

import android.content.Context
import android.view.View
import com.zenvitec.adnadloader.adfit.AdFitBannerProvider
import com.zenvitec.adnadloader.five.FiveBannerProvider
import com.zenvitec.adnadloader.igaworks.IgaworksBannerProvider
import com.zenvitec.adnadloader.igaworks.IgaworksNativeBannerProvider
import io.reactivex.Single

/**
 * One banner of an ad network in the feed: load asks the network for it, bind shows the loaded
 * banner in the feed's views and reports its events.
 */
interface SdkBannerProvider {
    fun load(context: Context): Single<View>
    fun bind(context: Context, viewBinder: AdnBannerViewBinder)
    fun onResume()
    fun onPause()
    fun onDestroy()

    interface BannerAdEventListener {
        fun onAdClicked()
        fun onAdFailed(error: Throwable)
        fun onAdLoaded()
    }

    companion object {
        /**
         * The provider of the data's network; null for a network that serves no banners.
         */
        @JvmStatic
        fun create(adnAdLoadData: AdnAdLoadData): SdkBannerProvider? = when (adnAdLoadData.network) {
            AdnAdLoadData.AdnNetwork.ADFIT_BANNER -> AdFitBannerProvider(adnAdLoadData)
            AdnAdLoadData.AdnNetwork.FIVE_BANNER -> FiveBannerProvider(adnAdLoadData)
            AdnAdLoadData.AdnNetwork.IGAWORKS_BANNER -> IgaworksBannerProvider(adnAdLoadData)
            AdnAdLoadData.AdnNetwork.IGAWORKS_NATIVE -> IgaworksNativeBannerProvider(adnAdLoadData)
            AdnAdLoadData.AdnNetwork.ADFIT -> null
        }
    }
}
