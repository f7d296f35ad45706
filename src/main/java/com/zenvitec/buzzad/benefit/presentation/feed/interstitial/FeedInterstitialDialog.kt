/*
 * Shows a unit's interstitial as an activity. onCreate reads the unit id and launcher from the
 * intent, hands them to the presenter and asks it to load. The presenter answers through showAd or
 * showError. showAd builds an ad network banner provider from the ad's SDK creative, loads it,
 * binds it into the container and reveals the close button once it loads. Back presses are left to
 * the presenter, and onDestroy releases the banner provider before the presenter.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.interstitial

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.zenvitec.adnadloader.AdnBannerViewBinder
import com.zenvitec.adnadloader.SdkBannerProvider
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.models.CreativeSdk
import com.zenvitec.buzzad.benefit.presentation.Launcher
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd

/**
 * A unit's interstitial ad over the screen that opened it: the ad network's banner, loaded by its
 * SDK, and a close button once the ad has shown or failed.
 */
class FeedInterstitialDialog : AppCompatActivity(), FeedInterstitialContract.View {
    /**
     * Built with this activity as its view when the activity object is constructed, which is
     * before onCreate runs.
     */
    private val presenter: FeedInterstitialContract.Presenter = FeedInterstitialPresenter(this)
    /**
     * Kept so onDestroy can release the banner. It stays null when no provider was created.
     */
    private var bannerProvider: SdkBannerProvider? = null
    private lateinit var adContainer: FrameLayout
    private lateinit var closeButton: View

    override val interstitialContext: Context
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.zenvitec_feed_dialog_feed_interstitial)
        adContainer = findViewById(R.id.interstitialAdContainer)
        closeButton = findViewById(R.id.interstitialCloseButton)
        closeButton.setOnClickListener { finish() }
        // Without a unit id there is nothing to load, so the activity closes and the presenter is
        // never initialised or asked to load.
        val unitId = intent.getStringExtra(KEY_UNIT_ID) ?: run {
            finish()
            return
        }
        // A missing extra, or one that is not a Launcher, falls back to the SDK instance's
        // launcher.
        val launcher = intent.getSerializableExtra(KEY_LAUNCHER) as? Launcher ?: BuzzAdBenefitBase.getInstance().launcher
        presenter.init(unitId, launcher)
        presenter.load()
    }

    override fun showAd(nativeAd: NativeAd) {
        // Only an SDK creative whose load data yields a provider can be shown. Anything else is
        // treated as an error, which here only reveals the close button.
        val creative = nativeAd.ad.creative as? CreativeSdk ?: return showError()
        val provider = SdkBannerProvider.create(creative.adnAdLoadData) ?: return showError()
        bannerProvider = provider
        val binder = AdnBannerViewBinder.Builder(adContainer, adContainer)
            .setBannerAdEventListener(object : SdkBannerProvider.BannerAdEventListener {
                override fun onAdClicked() = presenter.onClicked(nativeAd.ad)

                override fun onAdFailed(error: Throwable) = showError()

                // The impression is marked only once the network reports that its banner has
                // loaded, and only then does the close button appear.
                override fun onAdLoaded() {
                    nativeAd.markAsImpressed()
                    closeButton.visibility = View.VISIBLE
                }
            })
            .build()
        // The network loads its banner first; bind shows the loaded one.
        provider.load(this).subscribe({ provider.bind(this, binder) }, { showError() })
    }

    /**
     * An error leaves the screen open but lets the user close it.
     */
    override fun showError() {
        closeButton.visibility = View.VISIBLE
    }

    /**
     * Back does nothing until the presenter allows the dialog to close.
     */
    override fun onBackPressed() {
        if (presenter.canCloseDialog()) super.onBackPressed()
    }

    override fun onDestroy() {
        // Releases the network banner if one was created, then the presenter.
        bannerProvider?.onDestroy()
        presenter.onDestroy()
        super.onDestroy()
    }

    companion object {
        const val KEY_UNIT_ID = "com.zenvitec.buzzad.benefit.feed.interstitial.UNIT_ID"
        const val KEY_IS_EXIT_AD = "com.zenvitec.buzzad.benefit.feed.interstitial.IS_EXIT_AD"
        const val KEY_LAUNCHER = "com.zenvitec.buzzad.benefit.feed.interstitial.LAUNCHER"
    }
}
