/*
 * Shows the interstitial NativeAd held by DailyRewardForFeedViewModel and, if the start intent
 * carries a placement, a 320x50 banner. getIntent builds that intent. The ad's binder and the
 * banner are kept in fields so onDestroy can unbind and destroy them.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.dailyreward

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedViewFeedAdBinding
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdViewBinder
import com.zenvitec.buzzbanner.BuzzBanner
import com.zenvitec.buzzbanner.BuzzBannerConfig
import com.zenvitec.buzzbanner.BuzzBannerView

/**
 * After the daily check-in: the interstitial ad loaded for it, and a banner of the given placement.
 * Without an ad it closes at once.
 */
class DailyRewardInterstitialActivity : AppCompatActivity() {
    private var binder: NativeAdViewBinder? = null
    private var bannerView: BuzzBannerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ad is read before setContentView, so with no ad the activity finishes without
        // inflating anything, and return skips the rest.
        val nativeAd = DailyRewardForFeedViewModel.interstitialAd ?: run {
            finish()
            return
        }
        setContentView(R.layout.bzv_activity_feed_daily_reward_interstitial)
        findViewById<android.view.View>(R.id.closeButton).setOnClickListener { finish() }
        // Reuses the feed ad row's binding on the included view. Unlike feed rows, no sponsored
        // layout is bound.
        val adBinding = ZenvitecFeedViewFeedAdBinding.bind(findViewById(R.id.interstitialAdView))
        binder = NativeAdViewBinder.Builder(adBinding.nativeAdContainerView, adBinding.mediaView)
            .ctaView(adBinding.ctaView)
            .titleTextView(adBinding.textTitle)
            .descriptionTextView(adBinding.textDescription)
            .iconImageView(adBinding.imageIcon)
            .build()
            .also { it.bind(nativeAd) }
        // A missing or null extra skips the banner, which stays in the layout without a config.
        intent.getStringExtra(KEY_BANNER_PLACEMENT_ID)?.let { placementId ->
            bannerView = findViewById<BuzzBannerView>(R.id.buzzBannerView).apply {
                setBuzzBannerConfig(BuzzBannerConfig.Builder().placementId(placementId).bannerSize(BuzzBanner.BannerSize.W320XH50).build())
                onResume()
            }
        }
    }

    override fun onDestroy() {
        // Both fields are null when onCreate finished early, which the safe calls allow for.
        binder?.unbind()
        bannerView?.onDestroy()
        super.onDestroy()
    }

    companion object {
        private const val KEY_BANNER_PLACEMENT_ID = "com.zenvitec.buzzad.benefit.feed.dailyreward.BANNER_PLACEMENT_ID"

        /**
         * A null placementId is stored as a null extra and read back as null, so the activity
         * shows no banner.
         */
        fun getIntent(context: Context, placementId: String?): Intent =
            Intent(context, DailyRewardInterstitialActivity::class.java).putExtra(KEY_BANNER_PLACEMENT_ID, placementId)
    }
}
