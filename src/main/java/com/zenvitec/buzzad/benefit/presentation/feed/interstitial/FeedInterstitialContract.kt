/*
 * Splits the interstitial screen into a View that shows an ad or an error and a Presenter that
 * loads the unit's ad and handles clicks.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.interstitial

import android.content.Context
import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.presentation.Launcher
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd

interface FeedInterstitialContract {
    interface View {
        val interstitialContext: Context

        fun showAd(nativeAd: NativeAd)

        fun showError()
    }

    interface Presenter {
        /**
         * FeedInterstitialDialog calls this before load.
         */
        fun init(unitId: String, launcher: Launcher)

        fun load()

        fun onDestroy()

        /**
         * Asked on each back press; false keeps the dialog open.
         */
        fun canCloseDialog(): Boolean

        fun isInitialized(): Boolean

        fun onClicked(ad: Ad)
    }
}
